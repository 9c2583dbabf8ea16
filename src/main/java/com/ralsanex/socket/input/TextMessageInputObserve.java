/*
 * Builds and runs the text-entry part of a chat input bar: an edit box, a send button, an emoji
 * toggle icon and a paged emoji grid with dot indicators. onCreateView inflates the layout, stores
 * the shared InputObserverView and wires every listener, and most other methods read the fields it
 * sets. Emoji taps come back through itemResId, which either inserts an image span over the
 * emoji's name text or simulates a delete key. The send path wraps the edit text in a "text"
 * IMMessage. onActive, onNegative, showExt and the emoji toggle move visibility among the emotion
 * container, the extended-function panel and the ext layout.
 */
package com.ralsanex.socket.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.im.socket.R;
import com.ralsanex.socket.adapter.ExpressionAdapter;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageTextBody;
import com.ralsanex.socket.listener.IMMessageItemListener;
import com.ralsanex.socket.ui.widget.InputObserverView;
import com.ralsanex.socket.util.Expressions;
import com.ralsanex.socket.util.IMContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is its own text watcher and its own click, focus, long-click and emoji-item
 * listener, so every event from its views ends up in this class.
 */
public class TextMessageInputObserve extends InputObserver.BasicInputObserver implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener, ExpressionAdapter.ExpressionItemClickListener {

    /**
     * Kept so it can be attached when the edit box is created later, or detached when a new
     * watcher replaces it.
     */
    private TextWatcher externalTextWatcher = null;
    private EditText mEdit;
    private Button sendButton;
    private ImageView smilies;
    /**
     * Called only from onClick, for a view whose id is text1.
     */
    private IMMessageItemListener onClickListener;
    private InputObserverView inputView;
    private ViewPager expression_viewpager;
    /**
     * Each instance has its own list. onCreateView clears and refills it when the
     * indicator layout is found, and the page listener indexes it by page position.
     */
    List<ImageView> dots = new ArrayList<ImageView>();
    /**
     * Set only by the three-argument constructor.
     */
    private String defMsg;
    private String robotMsg;

    private LayoutInflater layoutInflater;
    View emotionLayout;

    /**
     * Java runs field initializers before the constructor body, so the expressions map below
     * already exists here even though it is declared further down.
     */
    public TextMessageInputObserve(IMContext mContext) {
        super(mContext);
        expressions.put(0, Expressions.pageOne);
        expressions.put(1, Expressions.pageTwo);
        expressions.put(2, Expressions.pageThree);
        expressions.put(3, Expressions.pageFour);
        expressions.put(4, Expressions.pageFive);
    }

    /**
     * Maps a page index to that page's emoji drawable ids. Keys 0 to 4 match the switch in
     * itemResId, and the map size sets how many indicator dots are built.
     */
    private Map<Integer, int[]> expressions = new HashMap<>();
    /**
     * These name arrays run parallel to the drawable arrays, page by page. An item's index picks
     * the text that its image span covers.
     */
    private final static String[] pageOneNames = Expressions.pageOneNames;
    private final static String[] pageTwoNames = Expressions.pageTwoNames;
    private final static String[] pageThreeNames = Expressions.pageThreeNames;
    private final static String[] pageFourNames = Expressions.pageFourNames;
    private final static String[] pageFiveNames = Expressions.pageFiveNames;

    public TextMessageInputObserve(IMContext mContext, String defMsg, String robotMsg) {
        super(mContext);
        expressions.put(0, Expressions.pageOne);
        expressions.put(1, Expressions.pageTwo);
        expressions.put(2, Expressions.pageThree);
        expressions.put(3, Expressions.pageFour);
        expressions.put(4, Expressions.pageFive);
        this.defMsg = defMsg;
    }

    /**
     * Because of the else-if, one call hides at most one panel: the emotion container if it is
     * showing, otherwise the extended frame. The ext layout is then made visible. The back-key
     * handler calls this.
     */
    final void showExt() {
        //重置 View 状态
        if (inputView.getEmotion_container().getVisibility() == View.VISIBLE) {
            inputView.getEmotion_container().setVisibility(View.GONE);
        } else if (inputView.getExtendFrameLayout().getVisibility() == View.VISIBLE) {
            inputView.getExtendFrameLayout().setVisibility(View.GONE);
        }
        if (inputView.getExtLayout().getVisibility() == View.GONE) {
            inputView.getExtLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The send button follows whether the text is empty. Typing "a" shows it, and deleting back to
     * "" hides it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (sendButton != null) {
            if (!TextUtils.isEmpty(s)) {
                sendButton.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.GONE);
            }
        } else {
            Log.i("TT", " btn null ");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Detaching the old watcher first keeps only one external watcher on the edit box. If the edit
     * box does not exist yet, onCreateView attaches the stored watcher later.
     */
    public void setExternalTextWatcher(TextWatcher watcher) {
        if (externalTextWatcher != null && mEdit != null) {
            mEdit.removeTextChangedListener(externalTextWatcher);
        }
        externalTextWatcher = watcher;
        if (mEdit != null) {
            mEdit.addTextChangedListener(externalTextWatcher);
        }
    }

    /**
     * Bitmap width and height are scaled separately to 40 by 40, so the aspect ratio is not kept.
     * For example, an 80x60 bitmap gets scales of 0.5 and about 0.667, and both sides become 40.
     */
    @Override
    public void itemResId(int resId, int index, int page) {
        if (this.mEdit != null && resId > -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // 定义预转换的图片的宽度和高度
            int newWidth = 40;
            int newHeight = 40;
            // 计算缩放率，新尺寸除原始尺寸
            float scaleWidth = ((float) newWidth) / bitmapWidth;
            float scaleHeight = ((float) newHeight) / bitmapHeight;
            // 创建操作图片用的 matrix 对象
            Matrix matrix = new Matrix();
            // 缩放图片动作
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            ImageSpan imageSpan = new ImageSpan(this.mContext, bitmap);
            String str = "";
            // For a normal emoji, the page selects the name array and the index selects the entry.
            // The span covers the whole name, so the box shows the picture while its Editable
            // holds the name text, and that text is what the send button sends.
            if (resId != R.mipmap.ee_del) {
                switch (page) {
                    case 0:
                        str = pageOneNames[index];
                        break;
                    case 1:
                        str = pageTwoNames[index];
                        break;
                    case 2:
                        str = pageThreeNames[index];
                        break;
                    case 3:
                        str = pageFourNames[index];
                        break;
                    case 4:
                        str = pageFiveNames[index];
                        break;
                }
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (this.mEdit != null) {
                    // The span is inserted at the selection start, which is the cursor position.
                    this.mEdit.getText().insert(this.mEdit.getSelectionStart(), spannableString);
                }
            } else {
                if (resId == R.mipmap.ee_del) {
                    // The delete icon sends a DEL key down and then up to the edit box, so removal
                    // is handled as if the key had been pressed.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    this.mEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                    this.mEdit.onKeyUp(KeyEvent.KEYCODE_DEL, keyEvent2);
                }
            }
        }
    }

    /**
     * The layout is inflated into the container, and the stored inputView is shared with showExt,
     * onClick, onActive and onNegative.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, InputObserverView view) {
        layoutInflater = inflater;
        final View contentView = inflater.inflate(R.layout.text_message_input_layout, container);
        inputView = view;
        mEdit = (EditText) contentView.findViewById(android.R.id.edit);
        smilies = (ImageView) contentView.findViewById(android.R.id.icon);
        smilies.setOnClickListener(this);

        // If the toggle frame is visible, a separate button is inflated without attaching it and
        // then added to that frame. Otherwise the button1 view inside the content layout is used
        // and made visible.
        if (inputView.getToggleFrameLayout().getVisibility() == View.VISIBLE) {
            sendButton = (Button) inflater.inflate(R.layout.send_bt_layout, inputView.getToggleFrameLayout(), false);
            inputView.getToggleFrameLayout().addView(sendButton);
            sendButton.setOnClickListener(this);
        } else if (inputView.getToggleFrameLayout().getVisibility() != View.VISIBLE || sendButton == null) {
            sendButton = (Button) contentView.findViewById(android.R.id.button1);
            sendButton.setVisibility(View.VISIBLE);
        }
        sendButton.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mEdit.setOnFocusChangeListener(this);
        mEdit.addTextChangedListener(this);
        // This attaches an external watcher that was set before the edit box existed.
        if (externalTextWatcher != null) {
            mEdit.addTextChangedListener(externalTextWatcher);
        }
        mEdit.setOnLongClickListener(this);
        // When the back key is released while the input method manager reports it is active,
        // showExt restores the ext layout. Returning false leaves the key event unconsumed, so
        // normal back handling still runs.
        mEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        showExt();
                    }
                }
                return false;
            }
        });

        // The emoji layout is inflated straight into the emotion container. One indicator dot is
        // built per page in expressions. The 6 margins are in pixels because LayoutParams margins
        // are pixel values.
        emotionLayout = this.layoutInflater.inflate(R.layout.expression_layout, inputView.getEmotion_container());
        expression_viewpager = (ViewPager) emotionLayout.findViewById(R.id.expression_viewpager);
        LinearLayout ll_indicator = (LinearLayout) emotionLayout.findViewById(R.id.ll_indicator);
        if (ll_indicator != null) {
            ll_indicator.removeAllViews();
            // Clearing the list keeps dots in step with the indicator's children when the view is
            // created again; otherwise old dots would stay indexed by page.
            dots.clear();
            for (int i = 0; i < expressions.size(); i++) {
                ImageView point = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 6;
                params.leftMargin = 6;
                ll_indicator.addView(point, params);
                dots.add(point);
            }
        }

        // The first dot starts focused because the pager starts on page 0.
        for (int i = 0; i < dots.size(); i++) {
            if (i == 0) {
                dots.get(i).setImageResource(R.mipmap.dot_focus);
            } else {
                dots.get(i).setImageResource(R.mipmap.dot_blur);
            }
        }
        return contentView;
    }

    /**
     * Views are told apart by id. icon toggles the emoji panel, edit activates input, text1
     * forwards to the item listener, and button1 sends.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.icon:
                if (expression_viewpager != null) {
                    // A new adapter and a new page listener are set on every toggle click. The
                    // pager then shows page 0, so the dots are reset below to match.
                    ExpressionAdapter adapter = new ExpressionAdapter(mContext, expressions);
                    expression_viewpager.setAdapter(adapter);
                    adapter.setItemClickListener(this);
                    expression_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int selected) {
                            Log.i("TT", " page position " + selected);

                            // The selected page's dot is focused and the others are blurred. For
                            // example, selected 2 focuses dots[2] and blurs 0, 1, 3 and 4.
                            for (int i = 0; i < dots.size(); i++) {
                                if (i == selected) {
                                    dots.get(i).setImageResource(R.mipmap.dot_focus);
                                } else {
                                    dots.get(i).setImageResource(R.mipmap.dot_blur);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    for (int i = 0; i < dots.size(); i++) {
                        if (i == 0) {
                            dots.get(i).setImageResource(R.mipmap.dot_focus);
                        } else {
                            dots.get(i).setImageResource(R.mipmap.dot_blur);
                        }
                    }
                }
                // When the panel is hidden, the click shows the emoji container, hides the
                // extended function, tells the input view it is inactive and hides the ext layout.
                // When the panel is visible, the click reverses this, so the icon alternates
                // between the emoji panel and the ext layout.
                if (inputView.getEmotion_container().getVisibility() == View.GONE) {
                    inputView.setEmotionContainerVisiableState(View.VISIBLE);
                    if (inputView.getExtended_function().getVisibility() == View.VISIBLE) {
                        inputView.getExtended_function().setVisibility(View.GONE);
                    }
                    inputView.onInActive();
                    if (inputView.getExtLayout().getVisibility() == View.VISIBLE) {
                        inputView.setExtLayoutState(View.GONE);
                    }
                } else {
                    if (inputView.getExtLayout().getVisibility() == View.GONE) {
                        inputView.setExtLayoutState(View.VISIBLE);
                    }
                    inputView.setEmotionContainerVisiableState(View.GONE);
                }
                break;
            case android.R.id.edit:
                inputView.onActive(mEdit.getContext());
                break;
            case android.R.id.text1:
                if (onClickListener != null)
                    onClickListener.doPassActionListener(null, 0, 0, null);
                break;
            case android.R.id.button1:
                // Empty text is ignored. Inserted emojis reach the body as their name text,
                // because the spans only decorate that text. The box is cleared only after
                // sendMessage.
                String str = mEdit.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    IMMessage message = new IMMessage("text");
                    IMMessageTextBody messageTextBody = new IMMessageTextBody(str);
                    message.setBody(messageTextBody);
                    sendMessage(message);
                    mEdit.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.i("TT", " hasFouce " + hasFocus);
        if (null != mEdit) {
            getFragment().scrollToBottom();
        }
    }

    /**
     * The send button and the soft keyboard are hidden. The ext layout is shown again only when
     * both it and the emotion container are hidden, so an open emoji panel stays as it is.
     */
    @Override
    public void onNegative() {
        Log.i("TT", " onNegative ");
        if (sendButton != null) {
            sendButton.setVisibility(View.GONE);
        }
        if (null != mEdit) {
            final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
            }
            if (inputView.getEmotion_container().getVisibility() == View.GONE && inputView.getExtLayout().getVisibility() == View.GONE) {
                inputView.getExtLayout().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The keyboard is shown and focus requested. A send button is restored if text is pending, and
     * all three panels are hidden. The scroll to the bottom happens even when the edit box has not
     * been created.
     */
    @Override
    public void onActive(Context context) {
        if (null != mEdit) {
            final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEdit, 0);
            mEdit.requestFocus();
            if (sendButton != null && !TextUtils.isEmpty(mEdit.getText())) {
                sendButton.setVisibility(View.VISIBLE);
            }

            //重置 View 状态
            if (inputView.getEmotion_container().getVisibility() == View.VISIBLE) {
                inputView.setEmotionContainerVisiableState(View.GONE);
            }
            if (inputView.getExtended_function().getVisibility() == View.VISIBLE) {
                inputView.getExtended_function().setVisibility(View.GONE);
            }
            if (inputView.getExtLayout().getVisibility() == View.VISIBLE) {
                inputView.getExtLayout().setVisibility(View.GONE);
            }
        }
        getFragment().scrollToBottom();
    }

    public void setOnClickListener(IMMessageItemListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Supplies the keyboard icon selector to the input view for this observer's toggle.
     */
    @Override
    public Drawable toggleDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_keyboard_selector);
    }

    /**
     * Returning false leaves the long click unconsumed, so the edit box's own long-press handling
     * still runs.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
