/*
 * Copies the ad unit ids from a remote "AdIds" snapshot into shared preferences, then resumes
 * FirstScreen startup. The node value is mapped to an AdIds object, and each of the six ids is
 * written under its own preference key in a fixed sequence, with a commit after each put. If the
 * mapping yields null, every key is written with null, which for putString removes that key. Only
 * a non-empty snapshot reaches continueStartup; an empty snapshot or a cancelled read does not
 * call it.
 */
package screens.ads;

import android.content.SharedPreferences;

import checks.RuntimeChecks;

import com.example.bluetoothapp.FirstScreen;
import com.example.bluetoothapp.remoteIds.AdIds;

import database.DatabaseFailure;
import database.SnapshotListener;

import mapping.ValueMapper;

import prefs.AppPreferences;

import snapshot.Snapshot;

import tree.NodeIndex;

final public class AdIdsRemoteConfigListener implements SnapshotListener {
    public final FirstScreen screen;

    public AdIdsRemoteConfigListener(FirstScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSnapshotChanged(Snapshot snapshot) {
        RuntimeChecks.checkParameterNotNull(snapshot, "snapshot");
        if (!((NodeIndex) snapshot.indexedNode).node.isEmpty()) {
            // ValueMapper turns the raw node value into AdIds, and the getters below pick out the
            // app, interstitial, native, banner, app-open and splash ids.
            AdIds adIds = (AdIds) ValueMapper.convert(((NodeIndex) snapshot.indexedNode).node.getValue(), AdIds.class);
            String splashId = null;
            // Every id is read behind a null check, so a failed mapping gives null for all six
            // instead of throwing.
            String realAppId = adIds != null ? adIds.getAppId() : null;
            String realInterstitialId = adIds != null ? adIds.getIntId() : null;
            String realNativeId = adIds != null ? adIds.getNatId() : null;
            String realBannerId = adIds != null ? adIds.getBanId() : null;
            String realAppOpenId = adIds != null ? adIds.getOpenId() : null;
            if (adIds != null) {
                splashId = adIds.getSplashId();
            }
            // Each block re-reads AppPreferences.instance. If it is null that write is skipped,
            // the later writes are still tried, and startup still continues.
            AppPreferences prefs = AppPreferences.instance;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.editor;
                RuntimeChecks.checkNotNull(editor);
                // The key names mix letter case, so any code reading these values back must use
                // exactly the same spelling.
                editor.putString("real_app_id", realAppId);
                SharedPreferences.Editor editor1 = prefs.editor;
                if (editor1 != null) {
                    editor1.commit();
                }
                SharedPreferences.Editor editor2 = prefs.editor;
                if (editor2 != null) {
                    editor2.apply();
                }
            }
            AppPreferences prefs2 = AppPreferences.instance;
            if (prefs2 != null) {
                SharedPreferences.Editor editor3 = prefs2.editor;
                RuntimeChecks.checkNotNull(editor3);
                editor3.putString("real_Interstitial_id", realInterstitialId);
                SharedPreferences.Editor editor4 = prefs2.editor;
                if (editor4 != null) {
                    editor4.commit();
                }
                SharedPreferences.Editor editor5 = prefs2.editor;
                if (editor5 != null) {
                    editor5.apply();
                }
            }
            AppPreferences prefs3 = AppPreferences.instance;
            if (prefs3 != null) {
                SharedPreferences.Editor editor6 = prefs3.editor;
                RuntimeChecks.checkNotNull(editor6);
                editor6.putString("real_Native_id", realNativeId);
                SharedPreferences.Editor editor7 = prefs3.editor;
                if (editor7 != null) {
                    editor7.commit();
                }
                SharedPreferences.Editor editor8 = prefs3.editor;
                if (editor8 != null) {
                    editor8.apply();
                }
            }
            AppPreferences prefs4 = AppPreferences.instance;
            if (prefs4 != null) {
                SharedPreferences.Editor editor9 = prefs4.editor;
                RuntimeChecks.checkNotNull(editor9);
                editor9.putString("real_Banner_id", realBannerId);
                SharedPreferences.Editor editor10 = prefs4.editor;
                if (editor10 != null) {
                    editor10.commit();
                }
                SharedPreferences.Editor editor11 = prefs4.editor;
                if (editor11 != null) {
                    editor11.apply();
                }
            }
            AppPreferences prefs5 = AppPreferences.instance;
            if (prefs5 != null) {
                SharedPreferences.Editor editor12 = prefs5.editor;
                RuntimeChecks.checkNotNull(editor12);
                editor12.putString("real_App_Open_id", realAppOpenId);
                SharedPreferences.Editor editor13 = prefs5.editor;
                if (editor13 != null) {
                    editor13.commit();
                }
                SharedPreferences.Editor editor14 = prefs5.editor;
                if (editor14 != null) {
                    editor14.apply();
                }
            }
            AppPreferences prefs6 = AppPreferences.instance;
            if (prefs6 != null) {
                SharedPreferences.Editor editor15 = prefs6.editor;
                RuntimeChecks.checkNotNull(editor15);
                editor15.putString("real_Splash_Interstitial_id", splashId);
                SharedPreferences.Editor editor16 = prefs6.editor;
                if (editor16 != null) {
                    editor16.commit();
                }
                SharedPreferences.Editor editor17 = prefs6.editor;
                if (editor17 != null) {
                    editor17.apply();
                }
            }
            // Called only after all six writes, so anything startup reads from preferences already
            // holds the new ids.
            FirstScreen.continueStartup(screen);
        }
    }

    @Override
    public void onCancelled(DatabaseFailure error) {
        // A cancelled read only validates its argument and does not resume startup.
        RuntimeChecks.checkParameterNotNull(error, "error");
    }
}
