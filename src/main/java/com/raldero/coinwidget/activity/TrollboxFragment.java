/*
 * Shows a live chat for one Firebase Realtime Database channel, where the user reads recent
 * messages and posts new ones under a stored name and id. When the page becomes visible the
 * fragment goes online and, once per instance, loads the 500 newest messages by time. The history
 * listener then attaches a child listener for messages stamped from that moment on, so both feed
 * one adapter in order. The state field enforces that order: INIT, then SEND_HISTORY while
 * loading, then DONE_HISTORY. InputPresenter owns the send button animations and the action view,
 * which the username prompt and the send flow both toggle.
 */
package com.raldero.coinwidget.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SimpleAdapter;
import app.ui.args.FragmentArgsInjector;
import app.util.DisplayUtils;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.ChatBinding;
import com.raldero.coinwidget.binding.ChatItemBaseBinding;
import com.raldero.coinwidget.data.ChatData;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.DialogHelper;
import com.raldero.coinwidget.utils.EmptyTextWatcher;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Locale;

public class TrollboxFragment extends Fragment {

  private ChatBinding binding;
  /**
   * Only moves forward and nothing sets it back, so history loads at most once per instance.
   */
  private State state = State.INIT;

  /**
   * Drives the send button (panel), the text field and the action view; the panel counts as hidden
   * when its X scale is exactly 0, which reset and a finished hide both reach.
   */
  static class InputPresenter {
    private final View panel;
    private final EditText inputField;
    private final View actionButton;
    /**
     * Pixels the panel moves sideways in slideAside; setupInput passes 100 dp.
     */
    private final int slideOffset;

    interface OnClickSendListener {
      void onSend(String text);
    }

    public InputPresenter(
        View sendButton, EditText inputField, View actionButton, int slideOffset) {
      this.panel = sendButton;
      this.inputField = inputField;
      this.actionButton = actionButton;
      this.slideOffset = slideOffset;
    }

    /**
     * Puts the input in its starting form: send button scaled to nothing, empty text, action view
     * gone. Clearing the text also fires the text watcher, which calls hide on an already
     * zero-scale panel.
     */
    public void reset() {
      panel.setScaleX(0);
      panel.setScaleY(0);
      inputField.setText("");
      setActionVisible(false);
    }

    public void hideKeyboard(Context context) {
      CommonUtils.hideKeyboard(context, inputField);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
      inputField.addTextChangedListener(textWatcher);
    }

    public void setActionListener(View.OnClickListener actionListener) {
      actionButton.setOnClickListener(actionListener);
    }

    /**
     * The text is read at click time, untrimmed; onSend does the trimming and the checks.
     */
    public void setSendListener(final OnClickSendListener listener) {
      this.panel.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              listener.onSend(inputField.getText().toString());
            }
          });
    }

    public void appendText(String text) {
      inputField.append(" " + text);
    }

    public void setActionVisible(boolean visible) {
      actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares for exactly zero, so while a hide animation is still running this returns false.
     */
    public boolean isHidden() {
      return panel.getScaleX() == 0;
    }

    public void hide() {
      panel
          .animate()
          .scaleX(0)
          .scaleY(0)
          .setDuration(200)
          .setInterpolator(new DecelerateInterpolator())
          .start();
    }

    /**
     * Clears any slideAside translation first, so after a failed send the button grows back in its
     * own place.
     */
    public void show() {
      panel.setTranslationX(0);
      panel
          .animate()
          .scaleX(1)
          .scaleY(1)
          .setDuration(200)
          .setInterpolator(new OvershootInterpolator())
          .start();
    }

    /**
     * Moves the button by slideOffset without touching its scale, so isHidden stays false while a
     * send is pending.
     */
    public void slideAside() {
      panel
          .animate()
          .translationX(slideOffset)
          .setDuration(200)
          .setInterpolator(new AccelerateInterpolator())
          .start();
    }
  }

  // No-op callbacks so subclasses only override the ones they need.
  abstract class ChildEventListenerAdapter implements ChildEventListener {
    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {}

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {}

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {}

    @Override
    public void onCancelled(DatabaseError error) {}
  }

  /**
   * Holds every shown message, history first and then live ones, in arrival order.
   */
  private SimpleAdapter<ChatData> chatAdapter;

  private FirebaseDatabase database;
  private DatabaseReference chatRef;

  /**
   * Read from preferences in onViewCreated and compared with each message's uuid to mark the
   * user's own messages.
   */
  private String userId;
  /**
   * Empty until the user picks a name; while empty, the action view is shown and opens the name
   * dialog.
   */
  private String username;

  private InputPresenter inputPresenter;

  public static TrollboxFragment newInstance(String exchange, String pair) {
    Bundle args = new Bundle();
    args.putString("exchange", exchange);
    args.putString("pair", pair);

    TrollboxFragment fragment = new TrollboxFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private enum State {
    INIT,
    SEND_HISTORY,
    DONE_HISTORY,
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_trollbox, container, false).getRoot();
  }

  @Override
  public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);

    // The layout was inflated through DataBindingUtil in onCreateView, so its binding can be found
    // from the root view.
    binding = DataBindingUtil.findBinding(root);

    // These run first because the name check below and setUserVisibleHint use the adapter and
    // inputPresenter they create.
    setupChatList();
    setupToolbar();
    setupInput();

    database = FirebaseDatabase.getInstance();
    // Every message is read from and written under this one child of the database root.
    chatRef = database.getReference().child(getChannel());

    userId = PreferencesManager.getInstance().getTrollboxUuid();
    username = PreferencesManager.getInstance().getTrollboxUsername();

    // Without a name nothing can be sent, since onSend needs a non-blank name; the action view
    // then offers a dialog to create one.
    if (TextUtils.isEmpty(username)) {
      inputPresenter.setActionVisible(true);
      inputPresenter.setActionListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              DialogHelper.showInputDialog(
                  getContext(),
                  getString(R.string.dialog_username_create),
                  username,
                  new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onSuccess(String text) {
                      // A blank result keeps the prompt: the action view and its listener stay, so
                      // the user can try again.
                      if (TextUtils.isEmpty(text)) {
                        Toast.makeText(getContext(), R.string.dialog_username_empty, Toast.LENGTH_SHORT)
                            .show();
                        return;
                      }
                      username = text;
                      PreferencesManager.getInstance().setTrollboxUsername(username);

                      // Once a name is saved, the prompt is not needed again in this view.
                      inputPresenter.setActionVisible(false);
                      inputPresenter.setActionListener(null);
                    }
                  });
            }
          });
    }

    // A page that was made visible before its view existed loads its history now.
    if (getUserVisibleHint()) {
      setUserVisibleHint(true);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FragmentArgsInjector.injectArgs(this);
  }

  // Goes online and loads the history once while visible, goes offline when hidden.
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // This can be called before the view is created. In that case database is still null and
    // nothing is toggled; onViewCreated repeats a visible hint.
    if (database == null) {
      return;
    }

    // The connection opens at once; history is requested 500 ms later, and the runnable re-checks
    // the fragment because it may be gone by then.
    if (isVisibleToUser) {
      database.goOnline();

      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  if (CommonUtils.isFragmentUnavailable(TrollboxFragment.this)) {
                    return;
                  }

                  // Only a run that still finds INIT loads history; later visible hints just
                  // reconnect and enable input.
                  if (state == State.INIT) {
                    state = State.SEND_HISTORY;
                    loadHistory();
                  }
                }
              },
              500);

      inputPresenter.inputField.setEnabled(true);
    } else {
      // A hidden page drops the database connection and locks its input, so nothing is typed into
      // an off-screen page.
      database.goOffline();

      inputPresenter.hideKeyboard(getContext());
      inputPresenter.inputField.setEnabled(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    AnalyticsManager.getInstance().trackScreen(this);

    // Reconnects on resume; onPause drops the connection again.
    if (database != null) {
      database.goOnline();
    }

    CommonUtils.hideKeyboard(getContext(), inputPresenter.inputField);
  }

  @Override
  public void onDestroyView() {
    // The child listener is attached only after history arrives; removing it here stops new
    // messages from reaching the list of a destroyed view.
    if (chatRef != null) {
      chatRef.removeEventListener(childListener);
    }
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    // Goes offline before the superclass call, mirroring the online call in onResume().
    if (database != null) {
      database.goOffline();
    }
    super.onPause();
  }

  /**
   * Fires once for the history query and adds messages oldest first, because the query sorts by
   * time and keeps the last 500; it then jumps to the newest without animation.
   */
  private ValueEventListener historyListener =
      new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
          for (DataSnapshot postSnapshot : snapshot.getChildren()) {
            ChatData chat = postSnapshot.getValue(ChatData.class);
            chatAdapter.addItem(chat);
          }

          chatAdapter.notifyDataSetChanged();
          binding.list.scrollToPosition(chatAdapter.getItemCount() - 1);

          // Live updates start only now, after the loading overlay is hidden, so live messages
          // always land after the history in the list.
          state = State.DONE_HISTORY;

          binding.progress.rootLayout.setVisibility(View.GONE);
          listenNewMessages();
        }

        @Override
        public void onCancelled(DatabaseError error) {
          Toast.makeText(getContext(), "Error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
      };

  /**
   * Scrolls only if the user was already at the newest message. Example: with 20 items and item 19
   * the last visible one, the new item is added and the list scrolls; if the user had scrolled up
   * to item 12, the list stays put.
   */
  private void appendMessage(ChatData chat) {
    int pos = ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition();
    boolean isOnBottom = (chatAdapter.getItemCount() - 1 == pos);

    chatAdapter.addItem(chat);
    chatAdapter.notifyDataSetChanged();

    if (isOnBottom) {
      binding.list.smoothScrollToPosition(chatAdapter.getItemCount());
    }
  }

  /**
   * Receives messages whose time is at or after the moment listenNewMessages ran, one call per
   * message.
   */
  private ChildEventListener childListener =
      new ChildEventListenerAdapter() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
          if (!snapshot.exists()) {
            return;
          }

          ChatData chat = snapshot.getValue(ChatData.class);
          appendMessage(chat);
        }
      };

  /**
   * Slides the send button aside and shows the action view; the push starts 300 ms later, after
   * the 200 ms slide has finished.
   */
  private void sendMessage(final String uuid, final String username, final String message) {
    inputPresenter.setActionVisible(true);
    inputPresenter.slideAside();

    new Handler()
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                if (CommonUtils.isFragmentUnavailable(TrollboxFragment.this)) {
                  return;
                }

                // push creates a new unique child key; the message is trimmed and stamped with the
                // device clock, which both queries order by.
                com.google.android.gms.tasks.Task<Void> task =
                    chatRef
                        .push()
                        .setValue(
                            new ChatData(
                                System.currentTimeMillis(), uuid, username, message.trim()));

                task.addOnSuccessListener(
                    new com.google.android.gms.tasks.OnSuccessListener<Void>() {
                      @Override
                      public void onSuccess(Void aVoid) {
                        if (CommonUtils.isFragmentUnavailable(TrollboxFragment.this)) {
                          return;
                        }
                        // Only a successful push resets the input.
                        inputPresenter.reset();
                        // The sent message also comes back through childListener, which is what
                        // adds it to the list.
                        binding.list.smoothScrollToPosition(chatAdapter.getItemCount());
                      }
                    });

                task.addOnFailureListener(
                    new com.google.android.gms.tasks.OnFailureListener() {
                      @Override
                      public void onFailure(Exception e) {
                        if (CommonUtils.isFragmentUnavailable(TrollboxFragment.this)) {
                          return;
                        }
                        Toast.makeText(TrollboxFragment.this.getContext(), "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        // The text stays; the send button comes back so it can be sent again.
                        inputPresenter.setActionVisible(false);
                        inputPresenter.show();
                      }
                    });
              }
            },
            300);
  }

  /**
   * Sorts by the time field and keeps the 500 newest; a single-value listener fires once and then
   * detaches.
   */
  private void loadHistory() {
    chatRef.orderByChild("time").limitToLast(500).addListenerForSingleValueEvent(historyListener);
  }

  /**
   * Starts at the current device time in milliseconds, so older history messages are not delivered
   * a second time.
   */
  private void listenNewMessages() {
    long timestamp = System.currentTimeMillis();
    chatRef.orderByChild("time").startAt(timestamp).addChildEventListener(childListener);
  }

  private void setupInput() {
    // The action view passed in is inputBlock, and the send button slides 100 dp when a message
    // goes out.
    inputPresenter =
        new InputPresenter(
            binding.chatInput.send,
            binding.chatInput.input,
            binding.chatInput.inputBlock,
            DisplayUtils.dp2px(getContext(), 100));
    inputPresenter.reset();

    inputPresenter.setSendListener(
        new InputPresenter.OnClickSendListener() {
          @Override
          public void onSend(String message) {
            // Messages over 1000 characters are refused before any trimming, so surrounding spaces
            // count toward the limit.
            if (message.length() > 1000) {
              Toast.makeText(getContext(), R.string.error_username_exceeded, Toast.LENGTH_SHORT).show();
              return;
            }

            // Both the message and the username need non-space text; otherwise the click does
            // nothing.
            boolean canSend = true;
            if (TextUtils.isEmpty(message.trim())) {
              canSend = false;
            }

            if (canSend && TextUtils.isEmpty(username.trim())) {
              canSend = false;
            }

            if (canSend) {
              // Passes the untrimmed text; sendMessage trims it when it builds the ChatData.
              sendMessage(userId, username, message);
            }
          }
        });

    inputPresenter.addTextWatcher(
        new EmptyTextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text counts as empty: the send button shrinks away, and it grows
            // back on the first non-blank change.
            if (TextUtils.isEmpty(s.toString().trim())) {
              inputPresenter.hide();
            } else {
              if (inputPresenter.isHidden()) {
                inputPresenter.show();
              }
            }
          }
        });
  }

  private void setupChatList() {
    // Each bind looks up the row's binding and sets the long-click listener again for the current
    // item.
    chatAdapter =
        new SimpleAdapter<ChatData>(R.layout.item_chat, new ArrayList<ChatData>()) {
          @Override
          protected void bindItem(View view, final ChatData item, int position) {
            ChatItemBaseBinding binding = DataBindingUtil.findBinding(view);

            // Own messages are those whose uuid matches the stored id, ignoring case; they get the
            // darker name color.
            final boolean isMine = item.getUuid().equalsIgnoreCase(userId);

            String dateFormat = CommonUtils.getDateFormatPattern(TrollboxFragment.this.getContext());
            // The locale date pattern gets a second line with 24-hour time, so the time view shows
            // the date above e.g. 14:05:09.
            dateFormat += "\nHH:mm:ss";

            String timeStr = CommonUtils.formatTime(dateFormat, item.getTime());
            // The name and message are joined by two spaces, and the name at the start is the part
            // that gets highlighted.
            String messageStr = String.format(Locale.US, "%1$s  %2$s", item.getUsername(), item.getMessage());

            setHighlightedText(
                binding.messageView, messageStr, item.getUsername(), isMine);

            binding.timeView.setText(timeStr);
            binding.executePendingBindings();

            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                // Long-pressing a row adds an @mention of its author to the input.
                inputPresenter.appendText("@" + item.getUsername());
                return true;
              }
            });
          }
        };

    binding.list.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    binding.list.setAdapter(chatAdapter);

    // notifyDataSetChanged is the only change signal this code sends, so handling onChanged is
    // enough to toggle the empty view.
    chatAdapter.registerAdapterDataObserver(
        new RecyclerView.AdapterDataObserver() {
          @Override
          public void onChanged() {
            binding.emptyChat.setVisibility(chatAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
          }
        });
  }

  private void setupToolbar() {
    // getChannel returns "/global", so the subtitle reads "CH /global".
    if (!TextUtils.isEmpty(getChannel())) {
      binding.subTitle.setText(String.format(Locale.US, "CH %s", getChannel()));
      binding.subTitle.setVisibility(View.VISIBLE);
    } else {
      binding.subTitle.setVisibility(View.GONE);
    }

    binding.toolbar.inflateMenu(R.menu.menu_trollbox);
    binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

    binding.toolbar.setOnMenuItemClickListener(
        new Toolbar.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            // A new name applies only to later messages; messages already sent keep the name
            // stored in them.
            if (R.id.change_name == item.getItemId()) {
              DialogHelper.showInputDialog(
                  getContext(),
                  getString(R.string.dialog_username_change),
                  username,
                  new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onSuccess(String name) {
                      // A blank name is refused and the old one is kept.
                      if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getContext(), R.string.dialog_username_empty, Toast.LENGTH_SHORT)
                            .show();
                        return;
                      }

                      username = name;
                      PreferencesManager.getInstance().setTrollboxUsername(name);
                    }
                  });
              return true;
            }

            return false;
          }
        });

    binding.toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (getActivity() != null) {
              getActivity().onBackPressed();
            }
          }
        });
  }

  /**
   * Colors and bolds a span that runs from startPos for the keyword's length: amber_900 for the
   * user's own messages, amber_600 otherwise. Returns early when detached, because resolving a
   * color needs a context.
   */
  private void setHighlightedText(TextView tv, String message, String keyword, boolean isMine) {
    final Context context = getContext();
    if (context == null) {
      return;
    }

    int startPos = message.indexOf(message, 0);
    int endPos = startPos + keyword.length();

    SpannableString spannableString = new SpannableString(message);
    if (startPos != -1) {
      int color = R.color.amber_600;
      if (isMine) {
        color = R.color.amber_900;
      }

      ForegroundColorSpan fcs =
          new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, color));
      StyleSpan bss = new StyleSpan(Typeface.BOLD);

      spannableString.setSpan(fcs, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(bss, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    tv.setText(message);
    tv.setText(spannableString, TextView.BufferType.SPANNABLE);
  }

  /**
   * The root child used by every read and write in this chat.
   */
  private String getChannel() {
    return "/global";
  }
}
