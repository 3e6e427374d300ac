package com.raldero.coinwidget.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Shows one fragment per position in a container. The state of a fragment that is replaced is
 * kept, so selecting its position again restores it, also after the activity is recreated.
 */
public class FragmentInfos {

    public interface FragmentFactory {
        Fragment createFragment(int position);
    }

    /**
     * The saved state of the fragment at one position.
     */
    public static class FragmentInfo implements Parcelable {

        public static final Parcelable.Creator<FragmentInfo> CREATOR = new FragmentInfoCreator();

        final int position;
        Fragment.SavedState state;

        FragmentInfo(int position) {
            this.position = position;
        }

        public FragmentInfo(Parcel in) {
            position = in.readInt();
            state = in.readParcelable(Fragment.SavedState.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeParcelable(state, flags);
        }
    }

    private static final String KEY_INFOS = "fragment_infos";

    private final FragmentActivity activity;
    private ArrayList<FragmentInfo> infos = new ArrayList<>();
    private int containerId;
    private FragmentFactory factory;
    private Fragment current;
    private int position = -1;

    public FragmentInfos(FragmentActivity activity) {
        this.activity = activity;
    }

    public void restoreState(Bundle savedState) {
        if (savedState != null && savedState.containsKey(KEY_INFOS)) {
            infos = savedState.getParcelableArrayList(KEY_INFOS);
        }
    }

    public void saveState(Bundle outState) {
        keepCurrentState();
        outState.putParcelableArrayList(KEY_INFOS, infos);
    }

    public void setContainer(int containerId, FragmentFactory factory) {
        this.containerId = containerId;
        this.factory = factory;
    }

    /**
     * Replaces the shown fragment with the one for position; the shown position is left as is.
     */
    public void selectFragment(int position) {
        if (position == this.position) return;
        keepCurrentState();
        Fragment fragment = factory.createFragment(position);
        FragmentInfo info = findInfo(position);
        if (info != null) {
            fragment.setInitialSavedState(info.state);
        }
        getFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
        current = fragment;
        this.position = position;
    }

    /**
     * True once the activity state has been saved, when no fragment transaction may run.
     */
    public boolean isStateSaved() {
        return getFragmentManager().isStateSaved();
    }

    private void keepCurrentState() {
        if (current == null || !current.isAdded()) return;
        FragmentInfo info = findInfo(position);
        if (info == null) {
            info = new FragmentInfo(position);
            infos.add(info);
        }
        info.state = getFragmentManager().saveFragmentInstanceState(current);
    }

    private FragmentInfo findInfo(int position) {
        for (FragmentInfo info : infos) {
            if (info.position == position) return info;
        }
        return null;
    }

    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
