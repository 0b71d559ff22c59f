// A stand-in for an unserved library (per.wsj.library AndRatingBar), with only what the app uses:
// a RatingBar that tells an OnRatingChangeListener (ratingBar, rating) of each change.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class AndRatingBar extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChanged(this, rating));
    }
}
