/*
 * Launch screen that obtains runtime permissions, initialises the ad SDK, shows a splash ad and
 * then moves on to MainActivity. On API 23 and above it first requests any missing phone-state or
 * storage permission. The permission result either continues or sends the user to the app's
 * settings page and finishes. fetchSplashAd initialises the SDK and, on success, creates the
 * splash ad, which reports back through this activity's listener methods. A close, an error or a
 * failed initialisation all end in next(), which starts MainActivity and finishes this screen.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.meizu.ads.AdSDK;
import com.meizu.ads.splash.SplashAd;
import com.meizu.ads.splash.SplashAdListener;
import com.sxy.baibianxiaomoxian.mz.R;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity extends Activity implements SplashAdListener {
    private static final String TAG = "SplashAdActivity";
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult so that only this
     * request's result is handled.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * The single %d receives the whole seconds left, filled in by onTick.
     */
    private static final String SKIP_TEXT = "\u8df3\u8fc7 | %d";

    private ViewGroup mAdContainer;
    private Button mSkipView;
    private SplashAd mSplashAd;
    private List<String> mNeedRequestPMSList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_ad);
        mAdContainer = findViewById(R.id.container);
        mSkipView = findViewById(R.id.btn_skip);

        Log.e(TAG, "brand:" + Build.BRAND);
        Log.e(TAG, "model:" + Build.MODEL);
        Log.e(TAG, "version:" + Build.VERSION.RELEASE);
        Log.e(TAG, "build-id:" + Build.ID);

        // LOLLIPOP_MR1 is API 22, so permission checks run only from API 23, where dangerous
        // permissions are granted at runtime.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "on resume.");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(TAG, "on pause.");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            // Returning true consumes the key, so Back does not close the splash before the ad
            // flow has finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // When nothing is missing the ad loads at once; otherwise every missing permission is
        // requested together in one dialog.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Both permissions are checked again instead of reading grantResults, so granting only
            // one of them counts as a failure.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(this,
                        "\u5e94\u7528\u7f3a\u5c11SDK\u8fd0\u884c\u5fc5\u987b\u7684READ_PHONE_STATE\u3001WRITE_EXTERNAL_STORAGE\u4e24\u4e2a\u6743\u9650\uff01\u8bf7\u70b9\u51fb\"\u5e94\u7528\u6743\u9650\"\uff0c\u6253\u5f00\u6240\u9700\u8981\u7684\u6743\u9650\u3002",
                        Toast.LENGTH_LONG).show();
                // Opens this app's details page in system settings and finishes, so the user must
                // grant the permissions there and relaunch.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                finish();
            }
        }
    }

    private void next() {
        MainActivity.start(this);
        // Finishing keeps this screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onAdLoaded() {
        Log.v(TAG, "#onAdLoaded ");
    }

    @Override
    public void onAdShow() {
        Log.v(TAG, "onAdShow ");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("AdSDK", "onTick : " + millisUntilFinished);
        if (mSkipView != null) {
            // Integer division truncates: 4500 ms remaining shows as 4.
            mSkipView.setText(String.format(SKIP_TEXT, millisUntilFinished / 1000));
            mSkipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClicked() {
        Log.v(TAG, "onAdClicked ");
    }

    @Override
    public void onAdClosed(int finishCode) {
        Log.v(TAG, "onAdClosed: " + finishCode);
        // Any finish code moves on to the game; the code is only logged.
        next();
    }

    @Override
    public void onAdError(int code, String message) {
        Log.v(TAG, "onAdError: " + code + "   " + message);
        // Skipped when the activity is already finishing, so MainActivity is not started a second
        // time.
        if (!isFinishing()) {
            next();
        }
    }

    private void fetchSplashAd() {
        // The splash ad is created only inside the success callback, because it needs an
        // initialised SDK.
        AdSDK.init(SplashAdActivity.this, Constants.APP_KEY, new AdSDK.InitCallback() {
            @Override
            public void onSuccess() {
                // The container and skip button are handed to the ad and this activity acts as its
                // listener; no separate load call is made here.
                mSplashAd = new SplashAd(SplashAdActivity.this, mAdContainer, mSkipView,
                        Constants.POS_ID_SPLASH, SplashAdActivity.this);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(SplashAdActivity.this, "SDK\u521d\u59cb\u5316\u5931\u8d25: " + msg, Toast.LENGTH_LONG).show();
                // A failed initialisation still continues to the game instead of leaving the user
                // on the splash screen.
                next();
            }
        });
    }

    private Context getContext() {
        return SplashAdActivity.this;
    }
}
