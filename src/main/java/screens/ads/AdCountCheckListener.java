/*
 * Reacts to a remote database snapshot holding a Meta count and decides how FirstScreen startup
 * continues. When the remote count is greater than the locally stored "count", the new value is
 * saved and an AdIdsRemoteConfigListener is attached to the "AdIds" node; that listener later
 * resumes startup. Otherwise startup resumes directly. An empty snapshot or a missing count calls
 * neither path.
 */
package screens.ads;

import android.content.SharedPreferences;

import checks.RuntimeChecks;

import com.example.bluetoothapp.FirstScreen;
import com.example.bluetoothapp.remoteIds.Meta;

import database.DatabaseFailure;
import database.RemoteDatabase;
import database.SnapshotListener;

import java.util.Objects;

import mapping.ValueMapper;

import prefs.AppPreferences;

import snapshot.Snapshot;

import tree.NodeIndex;

final public class AdCountCheckListener implements SnapshotListener {
    public final FirstScreen screen;

    public AdCountCheckListener(FirstScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSnapshotChanged(Snapshot snapshot) {
        RuntimeChecks.checkParameterNotNull(snapshot, "snapshot");
        if (!((NodeIndex) snapshot.indexedNode).node.isEmpty()) {
            Meta meta = (Meta) ValueMapper.convert(((NodeIndex) snapshot.indexedNode).node.getValue(), Meta.class);
            Integer count = null;
            Integer remoteCount = meta != null ? meta.getCount() : null;
            if (remoteCount != null) {
                AppPreferences prefs = AppPreferences.instance;
                if (prefs != null) {
                    SharedPreferences sharedPreferences = prefs.preferences;
                    RuntimeChecks.checkNotNull(sharedPreferences);
                    // The default 0 covers a first run, so any positive remote count triggers an
                    // ad-id refresh.
                    count = Integer.valueOf(sharedPreferences.getInt("count", 0));
                }
                // count stays null when AppPreferences.instance is null, so this check fails
                // before the comparison can unbox it.
                RuntimeChecks.checkNotNull(count);
                // Example: stored 3 and remote 4 saves 4 and fetches ad ids; a remote 3 or lower
                // skips straight to continueStartup.
                if (remoteCount > count) {
                    AppPreferences prefs1 = AppPreferences.instance;
                    if (prefs1 != null) {
                        SharedPreferences.Editor editor = prefs1.editor;
                        RuntimeChecks.checkNotNull(editor);
                        editor.putInt("count", remoteCount.intValue());
                        SharedPreferences.Editor editor1 = prefs1.editor;
                        if (editor1 != null) {
                            editor1.commit();
                        }
                        SharedPreferences.Editor editor2 = prefs1.editor;
                        if (editor2 != null) {
                            editor2.apply();
                        }
                    }
                    Objects.requireNonNull(screen);
                    RemoteDatabase.getInstance().getRootReference().child("AdIds")
                            .addListener(new AdIdsRemoteConfigListener(screen));
                    // Returning skips continueStartup here; the ad-id listener calls it once the
                    // ids are stored.
                    return;
                }
                FirstScreen.continueStartup(screen);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseFailure error) {
        // A cancelled read only validates its argument and does not resume startup.
        RuntimeChecks.checkParameterNotNull(error, "error");
    }
}
