/*
 * Dispatches a menu button click by its fixed action code, casting the stored activity to First
 * each time. Code 0 opens this app's market page, codes 1 to 6 start MainActivity carrying the
 * code as the "br" extra, code 7 offers a text share of the store link, and codes 8 and 9 start
 * AppPlus and AppLevel. How codes 1 to 6 start MainActivity depends on the host's launchDirectly
 * flag, which is read at click time, not at construction.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import said.benomar.hg1.AppLevel;
import said.benomar.hg1.AppPlus;
import said.benomar.hg1.First;
import said.benomar.hg1.MainActivity;
import said.benomar.hg1.R;

public final class MenuClickListener implements View.OnClickListener {
    // selects which menu button behaviour onClick runs
    public final int action;
    /**
     * Held as Object but cast to First in every branch, so a host of another type fails with a
     * ClassCastException on click.
     */
    public final Object activity;

    public MenuClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        String text;
        switch (this.action) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((First) this.activity).getPackageName()));
                try {
                    ((First) this.activity).startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // The failure is reported here instead of propagating.
                    Toast.makeText((First) this.activity, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                // With launchDirectly set, the intent is built here; for example, action 3 starts
                // MainActivity with extra br=3. Otherwise the same code is handed to
                // First.launchActivity.
                if (((First) this.activity).launchDirectly) {
                    intent = new Intent((First) this.activity, MainActivity.class);
                    intent.putExtra("br", 1);
                    ((First) this.activity).startActivity(intent);
                    return;
                }
                First.launchActivity((First) this.activity, MainActivity.class, 1);
                return;
            case 2:
                // Cases 2 to 6 repeat case 1 with only the br value changed, so each new screen
                // code needs its own case here.
                if (((First) this.activity).launchDirectly) {
                    intent = new Intent((First) this.activity, MainActivity.class);
                    intent.putExtra("br", 2);
                    ((First) this.activity).startActivity(intent);
                    return;
                }
                First.launchActivity((First) this.activity, MainActivity.class, 2);
                return;
            case 3:
                if (((First) this.activity).launchDirectly) {
                    intent = new Intent((First) this.activity, MainActivity.class);
                    intent.putExtra("br", 3);
                    ((First) this.activity).startActivity(intent);
                    return;
                }
                First.launchActivity((First) this.activity, MainActivity.class, 3);
                return;
            case 4:
                if (((First) this.activity).launchDirectly) {
                    intent = new Intent((First) this.activity, MainActivity.class);
                    intent.putExtra("br", 4);
                    ((First) this.activity).startActivity(intent);
                    return;
                }
                First.launchActivity((First) this.activity, MainActivity.class, 4);
                return;
            case 5:
                if (((First) this.activity).launchDirectly) {
                    intent = new Intent((First) this.activity, MainActivity.class);
                    intent.putExtra("br", 5);
                    ((First) this.activity).startActivity(intent);
                    return;
                }
                First.launchActivity((First) this.activity, MainActivity.class, 5);
                return;
            case 6:
                if (((First) this.activity).launchDirectly) {
                    intent = new Intent((First) this.activity, MainActivity.class);
                    intent.putExtra("br", 6);
                    ((First) this.activity).startActivity(intent);
                    return;
                }
                First.launchActivity((First) this.activity, MainActivity.class, 6);
                return;
            case 7:
                // The subject and the start of the text both use the title_share string; the text
                // adds a newline and a Play Store web link built from this app's package name.
                String subject = ((First) this.activity).getString(R.string.title_share);
                text = ((First) this.activity).getString(R.string.title_share) + "\n https://play.google.com/store/apps/details?id=" + ((First) this.activity).getPackageName();
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // FLAG_ACTIVITY_NEW_TASK is set on the inner send intent, and a chooser titled
                // with title_share wraps it before it is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((First) this.activity).startActivity(Intent.createChooser(intent, ((First) this.activity).getString(R.string.title_share)));
                return;
            // Codes 8 and 9 start their screens with plain intents, with no br extra and no
            // launchDirectly check.
            case 8:
                ((First) this.activity).startActivity(new Intent((First) this.activity, AppPlus.class));
                return;
            case 9:
                ((First) this.activity).startActivity(new Intent((First) this.activity, AppLevel.class));
                return;
            // Codes outside 0 to 9 throw a NullPointerException, since throw null throws that.
            default:
                throw null;
        }
    }
}
