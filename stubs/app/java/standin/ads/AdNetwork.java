package standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * STAND-IN for the ad network's SDK, which is not rebuilt here. No network: a banner or a native
 * ad is a plain view with the word "Ad"; an interstitial or a rewarded ad is a plain dialog with
 * the word "Ad" and a close button, and closing a rewarded one grants its reward.
 */
public final class AdNetwork {

    private AdNetwork() {
    }

    public static TextView bannerView(Context context) {
        return label(context, 50);
    }

    public static TextView nativeAdView(Context context) {
        return label(context, 120);
    }

    private static TextView label(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFE082);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (heightDp * context.getResources().getDisplayMetrics().density)));
        return view;
    }

    /**
     * An interstitial, or with rewarded set a rewarded ad.
     */
    public static final class FullScreenAd {
        private final Context context;
        private final boolean rewarded;

        public FullScreenAd(Context context, boolean rewarded) {
            this.context = context;
            this.rewarded = rewarded;
        }

        /**
         * Shows the ad; its close button first grants the reward (rewarded ads only), then
         * dismisses it. Either callback may be null.
         */
        public Dialog show(Runnable onRewarded, Runnable onDismissed) {
            Dialog dialog = new Dialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setBackgroundColor(Color.WHITE);
            layout.addView(label(context, 200));
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                if (rewarded && onRewarded != null) onRewarded.run();
                dialog.dismiss();
            });
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.setOnDismissListener(d -> {
                if (onDismissed != null) onDismissed.run();
            });
            dialog.show();
            return dialog;
        }
    }
}
