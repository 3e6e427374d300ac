package app.ui.back;

/**
 * Implemented by any fragment classes that need to implement any special
 * handling for back press
 */
public interface BackPressHandler {

    /**
     * Handle back press in fragment.
     *
     * @return {@code true} if the back press was handled and will be consumed by fragment,
     *         {@code false} if the back press was not handled and will be handled
     *         by the parent activity.
     */
    boolean handleBackPress();

}
