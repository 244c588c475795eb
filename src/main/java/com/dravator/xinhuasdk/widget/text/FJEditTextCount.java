/*
 * Compound input that inflates its layout into itself, reads optional styling from XML, then caps
 * the EditText with a LengthFilter and keeps the counter below it current through a TextWatcher.
 * maxLength and type are the state behind the counter, and every change to either one, and every
 * edit of the text, ends in updateCount. The setters return this so they can be chained.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.R;

import java.util.Locale;

/**
 * @类描述: 带字数统计的输入框（布局fj_edittext_count：etContent + tvNum）。
 * The counter below the input shows either the characters left ("120", type singular) or
 * "used/max" ("30/150", type percentage). Input beyond the maximum is cut off.
 * <p>
 * XML attributes (declare-styleable FJEditTextCount): etHint (string), etMaxLength (integer),
 * etType (enum: singular 0, percentage 1), etMinHeight (dimension), etTextColor (color),
 * etTextSize (dimension), etPromptTextColor (color), etPromptTextSize (dimension).
 */
public class FJEditTextCount extends LinearLayout {

    public static final int SINGULAR = 0;
    public static final int PERCENTAGE = 1;

    private static final int DEFAULT_MAX_LENGTH = 100;

    private final EditText etContent;
    private final TextView tvNum;
    private int maxLength = DEFAULT_MAX_LENGTH;
    private int type = SINGULAR;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's children straight into this LinearLayout, where the
        // two finds below look for them.
        LayoutInflater.from(context).inflate(R.layout.fj_edittext_count, this, true);
        etContent = findViewById(R.id.etContent);
        tvNum = findViewById(R.id.tvNum);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FJEditTextCount);
            String hint = ta.getString(R.styleable.FJEditTextCount_etHint);
            if (hint != null) {
                etContent.setHint(hint);
            }
            // Attributes that are absent keep the defaults: 100 characters and SINGULAR.
            maxLength = ta.getInt(R.styleable.FJEditTextCount_etMaxLength, DEFAULT_MAX_LENGTH);
            type = ta.getInt(R.styleable.FJEditTextCount_etType, SINGULAR);
            // 0 means unset and leaves the layout's own minimum height.
            int minHeight = ta.getDimensionPixelSize(R.styleable.FJEditTextCount_etMinHeight, 0);
            if (minHeight > 0) {
                etContent.setMinHeight(minHeight);
            }
            if (ta.hasValue(R.styleable.FJEditTextCount_etTextColor)) {
                etContent.setTextColor(ta.getColor(R.styleable.FJEditTextCount_etTextColor, 0));
            }
            if (ta.hasValue(R.styleable.FJEditTextCount_etTextSize)) {
                // getDimensionPixelSize already converts sp or dp to pixels, so the size is
                // applied in PX to avoid scaling it twice.
                etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ta.getDimensionPixelSize(R.styleable.FJEditTextCount_etTextSize, 0));
            }
            if (ta.hasValue(R.styleable.FJEditTextCount_etPromptTextColor)) {
                tvNum.setTextColor(ta.getColor(R.styleable.FJEditTextCount_etPromptTextColor, 0));
            }
            if (ta.hasValue(R.styleable.FJEditTextCount_etPromptTextSize)) {
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ta.getDimensionPixelSize(R.styleable.FJEditTextCount_etPromptTextSize, 0));
            }
            // TypedArray instances are pooled, so each must be recycled once reading is done.
            ta.recycle();
        }
        // Built after the attributes are read so that the filter uses the XML maxLength; it caps
        // the total text at maxLength characters for both typed and pasted input.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for text set from code as well as for typing, so setText also refreshes the
                // counter.
                updateCount();
            }
        });
        // Shows the starting count, e.g. "100" or "0/100", before any input.
        updateCount();
    }

    private void updateCount() {
        // length() counts UTF-16 chars, the same unit LengthFilter uses.
        int length = etContent.length();
        // Any type other than PERCENTAGE counts down: with a maximum of 150 and 30 characters
        // typed, SINGULAR shows "120" and PERCENTAGE shows "30/150".
        if (type == PERCENTAGE) {
            // Locale.ROOT keeps ASCII digits whatever the device language is.
            tvNum.setText(String.format(Locale.ROOT, "%d/%d", length, maxLength));
        } else {
            tvNum.setText(String.valueOf(maxLength - length));
        }
    }

    public FJEditTextCount setEtHint(CharSequence hint) {
        etContent.setHint(hint);
        return this;
    }

    public FJEditTextCount setLength(int maxLength) {
        this.maxLength = maxLength;
        // The new filter array replaces the old one; text already in the field is left as it is.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateCount();
        return this;
    }

    /**
     * SINGULAR shows the characters left, PERCENTAGE "used/max".
     */
    public FJEditTextCount setType(int type) {
        this.type = type;
        updateCount();
        return this;
    }

    public void setText(CharSequence text) {
        etContent.setText(text);
    }

    /**
     * The text typed so far.
     */
    public String getText() {
        return etContent.getText() == null ? "" : etContent.getText().toString();
    }

    public EditText getEditText() {
        return etContent;
    }
}
