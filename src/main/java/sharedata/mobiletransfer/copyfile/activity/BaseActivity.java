package sharedata.mobiletransfer.copyfile.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: keeps the activity as its context and runs the runtime permission flow.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Scanning for Wi-Fi networks and starting the hotspot both need the location permission.
     */
    public static final String[] SCAN_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] HOTSPOT_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set in onCreate, so it is null until then.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Calls onPermissionGranted at once when every permission is held; otherwise asks Android, and
     * the answer arrives in onPermissionGranted or onPermissionDenied.
     */
    protected void checkPermissions(String[] permissions, int requestCode) {
        // Only permissions not yet held are asked for, so the system dialog never asks again for
        // one already granted.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Runs synchronously inside this call, before checkPermissions returns.
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, which counts as denied.
        boolean granted = grantResults.length > 0;
        // One refused permission denies the whole request, even when the others were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * Builds the screen through initViews now that the permissions are held.
     */
    protected void onPermissionGranted(int requestCode) {
        // The request code is passed on so a screen with several permission flows can tell which
        // one finished.
        initViews(requestCode);
    }

    /**
     * Does nothing by default; a screen overrides it to react to a refusal.
     */
    protected void onPermissionDenied(int requestCode) {
    }

    /**
     * Hook for screens that can only be built once their permissions are granted.
     */
    protected void initViews(int requestCode) {
    }

    /**
     * Shows the message with a cancel button, handled by the given listener, and a confirm button
     * that opens this app's settings page.
     */
    protected void showMessageDialog(String message, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setPositiveButton(android.R.string.ok, new BaseDialogClickListener(this))
                .show();
    }

    /**
     * Opens this app's settings page, where the missing permission can be granted.
     */
    static void onDialogConfirmed(BaseActivity activity) {
        // The package URI opens the settings page of this app rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
