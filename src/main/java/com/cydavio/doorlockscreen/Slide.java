/*
 * Compound view that inflates R.layout.slide into itself and starts three animations on its inner
 * layouts as soon as it is constructed. It keeps four TextViews that always share the same text,
 * colour and size, because each setter applies one value to all four, so callers never address
 * them one by one.
 */
package com.cydavio.doorlockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Slide extends RelativeLayout {
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;



    /**
     * Only this two-argument constructor, the one layout inflation calls, is defined; the
     * animations start before the view is attached or measured.
     */
    public Slide(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.slide, this);
        RelativeLayout rl1 = inflatedView.findViewById(R.id.rl1);
        RelativeLayout rl2 = inflatedView.findViewById(R.id.rl2);
        RelativeLayout rl3 = inflatedView.findViewById(R.id.rl3);
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.move);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.move_left);
        Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.move_right);
        rl1.startAnimation(animation1);
        rl2.startAnimation(animation2);
        rl3.startAnimation(animation3);
        textView1 = inflatedView.findViewById(R.id.tv);
        textView2 = inflatedView.findViewById(R.id.tv1);
        textView3 = inflatedView.findViewById(R.id.tv2);
        textView4 = inflatedView.findViewById(R.id.tv3);
    }

    public void setText(String text) {
        textView1.setText(text);
        textView2.setText(text);
        textView3.setText(text);
        textView4.setText(text);
    }

    public void setTextColor(int color) {
        textView1.setTextColor(color);
        textView2.setTextColor(color);
        textView3.setTextColor(color);
        textView4.setTextColor(color);
    }

    /**
     * The int goes to TextView.setTextSize(float), which reads it as scaled pixels (sp).
     */
    public void setTextSize(int size) {
        textView1.setTextSize(size);
        textView2.setTextSize(size);
        textView3.setTextSize(size);
        textView4.setTextSize(size);
    }

}
