// A stand-in for an unserved library (per.wsj.library AndRatingBar), with only what the app uses:
// a RatingBar that also tells an OnRatingChangeListener (ratingBar, rating) of each change. A
// RatingBar.OnRatingBarChangeListener set on it is still called.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class AndRatingBar extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }

    private OnRatingChangeListener ratingChangeListener;
    private OnRatingBarChangeListener ratingBarChangeListener;

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one listener of the base class hands each change on to both listeners.
        super.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (ratingBarChangeListener != null) ratingBarChangeListener.onRatingChanged(bar, rating, fromUser);
            if (ratingChangeListener != null) ratingChangeListener.onRatingChanged(this, rating);
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    @Override
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        ratingBarChangeListener = listener;
    }

    @Override
    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return ratingBarChangeListener;
    }
}
