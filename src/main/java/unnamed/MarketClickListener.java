/*
 * Handles a click by reading the fixed action code: code 0 sends an ACTION_VIEW intent for this
 * app's market details page, and code 1 finishes the host's task activities. The stored activity
 * object is cast to First on every click.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import said.benomar.hg1.First;

public final class MarketClickListener implements View.OnClickListener {
    // 0 opens the store page, 1 closes the app
    public final int action;
    public final Object activity;

    public MarketClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The package name comes from the host activity, so the URI points at this app's
                // own store listing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((First) this.activity).getPackageName()));
                try {
                    ((First) this.activity).startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // When no installed app handles market URIs, a long toast is shown and the
                    // click returns normally.
                    Toast.makeText((First) this.activity, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                ((First) this.activity).finishAffinity();
                return;
            // Any other action value throws a NullPointerException, since throw null throws that.
            default:
                throw null;
        }
    }
}
