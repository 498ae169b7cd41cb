/*
 * Launch screen that starts Google Play billing checks and routes the user either to the app-lock
 * screen or straight to Splash_screen. onCreate initializes a BillingProcessor, binds the in-app
 * billing service and calls nextScreen at once, so routing does not wait for billing. When the
 * service connects, checkLoadAds runs. It refreshes the "is_ads_removed" preference from
 * signature-checked purchases, or from the processor's cached state when the service lists none.
 * Routing reads lock settings from TinyDB and the static Share.unLockApp flag, which is shared
 * with other screens.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.billing.InAppBillingHandler;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class NewLaunchActivity extends BaseThemedActivity implements BillingProcessor.IBillingHandler {
    /**
     * Request code for the lock screen; onActivityResult only continues to the splash screen for
     * this code.
     */
    private static final int REQUEST_CODE_CHECK = 15;
    TinyDB tinyDb;
    Runnable adDelayRunnable;
    private FirebaseAnalytics mFirebaseAnalytics;
    BillingProcessor billingProcessor;
    /**
     * Created with the no-argument constructor during construction, so it posts to the main
     * thread's looper.
     */
    private Handler timeoutHandler = new Handler();
    String adsProductKey = "";
    String licenseKey = "";
    /**
     * Null until onServiceConnected runs and again after a disconnect; checkInAppPurchases calls
     * it without a null check and relies on its catch block.
     */
    private IInAppBillingService mService;
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The purchase check is started here rather than in onCreate because the remote
            // interface exists only once the bind has completed.
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            mService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_launch);
        Log.e("NewLaunchActivity", "onCreate: ");
        tinyDb = new TinyDB(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // The license key is a base64 public key; the same string is decoded again in
        // isValidPurchase to verify purchase signatures.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();

        // Binding is asynchronous: this returns immediately and checkLoadAds runs later from the
        // connection callback, possibly after nextScreen has already finished this activity.
        bindServices();

        // a new start asks for the lock again, even when an earlier start in this process passed it
        Share.checkFlagForLock();
        nextScreen();

    }

    /*Create Service for getting In-app-purchase details for display ads if purchased.*/
    private void bindServices() {
        try {
            // BIND_AUTO_CREATE starts the billing service if needed; a failure to bind is only
            // logged, so the purchase check then never runs.
            bindService(InAppBillingHandler.getBindServiceIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Unbind the billing service bound at launch.*/
    private void unBindServices() {
        try {
            // Throws if the service was never bound, e.g. when bindService failed; the exception
            // is swallowed so onDestroy still completes.
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*check In app purchase Enables or Disables and accordingly ads will either show or hide.*/
    private void checkLoadAds() {
        Log.e("checkLoadAds: ", "in-app purchase");
        // Only a stored "is_ads_removed" value of false leads to querying the billing service;
        // once it is saved as true, later launches skip the remote check.
        SharedPrefs.contain(getApplicationContext(), "is_ads_removed");
        boolean isAdsPurchasePref = true;
        if (isAdsPurchasePref) {
            isAdsPurchasePref = SharedPrefs.getBoolean(getApplicationContext(), "is_ads_removed");
            if (!isAdsPurchasePref) {
                checkInAppPurchases(false);
            }
        } else {
            checkInAppPurchases(false);
        }
    }

    /*CHeck In-app-purchase of ads.*/
    private void checkInAppPurchases(boolean isAdsPurchased) {
        try {
            // Asks the billing service (API version 3) for owned one-time "inapp" products; the
            // null continuation token requests the first page.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.e("checkLoadAds:", "response --> " + response);
            // A response code of 0 is the billing API's OK result; any other code leaves the
            // stored flag untouched.
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                for (int k = 0; k < purchaseDataList.size(); ++k) {
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseDataList.get(k));
                }
                if (purchaseDataList.size() > 0) {
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    // The item, data and signature lists are parallel, so index j refers to one
                    // purchase in all three. The loop stops at the first entry whose SKU equals
                    // the ads product key and whose signature verifies. Each non-matching entry
                    // resets the result to false, so only such a match yields true.
                    for (int j = 0; j < purchaseDataList.size(); ++j) {
                        String purchaseData = purchaseDataList.get(j);
                        String signature = signatureList.get(j);
                        String sku = ownedSkus.get(j);
                        if (sku.equals(getString(R.string.ads_product_key)) && isValidPurchase(purchaseData, signature)) {
                            isAdsPurchased = true;
                            break;
                        } else {
                            isAdsPurchased = false;
                        }
                        Log.e("checkLoadAds: ", "sku --> " + sku);
                    }
                    // Overwrites the preference in both directions, so a refund or missing
                    // purchase re-enables ads on the next check.
                    if (isAdsPurchased) {
                        SharedPrefs.savePref(this, "is_ads_removed", true);
                    } else {
                        SharedPrefs.savePref(this, "is_ads_removed", false);
                    }
                } else {
                    // No purchases came back from the service, so the BillingProcessor's own
                    // record decides instead; the two listing loops only log.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor != null) {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
                        List<String> ownedProducts = new ArrayList<String>();
                        ownedProducts.addAll(billingProcessor.listOwnedProducts());
                        Log.e("checkLoadAds: ", "listOwnedProducts list size --> " + ownedProducts.size());
                        for (int i = 0; i < ownedProducts.size(); ++i) {
                            Log.e("checkLoadAds: ", "listOwnedProducts list --> " + ownedProducts.get(i));
                        }

                        //*** FOR SUBSCRIPTION
                        ownedProducts.clear();
                        ownedProducts.addAll(billingProcessor.listOwnedSubscriptions());
                        Log.e("checkLoadAds: ", "listOwnedSubscriptions list size --> " + ownedProducts.size());
                        for (int i = 0; i < ownedProducts.size(); ++i) {
                            Log.e("checkLoadAds: ", "listOwnedSubscriptions list --> " + ownedProducts.get(i));
                        }
                        // The decision uses isPurchased on the ads product key; the subscription
                        // list fetched above does not affect it.
                        if (billingProcessor.isPurchased(adsProductKey)) {
                            SharedPrefs.savePref(this, "is_ads_removed", true);
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            SharedPrefs.savePref(this, "is_ads_removed", false);
                        }

                    } else {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");

                        SharedPrefs.savePref(this, "is_ads_removed", false);
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, including a call on a null mService, is logged and leaves the stored
            // preference as it was.
            e.printStackTrace();
        }
    }

    /*Verify the purchase data against its signature with the app's billing public key.*/
    private boolean isValidPurchase(String purchaseData, String signature) {
        // Missing data or an empty key counts as invalid, so the purchase is never accepted
        // without a signature check.
        if (purchaseData == null || signature == null || licenseKey == null || licenseKey.isEmpty()) {
            return false;
        }
        try {
            // The key is decoded as an X.509 SubjectPublicKeyInfo, which is the format KeyFactory
            // expects for RSA public keys.
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // SHA1withRSA over the exact UTF-8 bytes of the purchase JSON; the base64 signature
            // must match those bytes, and any decoding or key error returns false.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AsyncTask that repeats the service bind on a worker thread; its pre- and post-execute steps
     * add nothing beyond the superclass.
     */
    public class CheckINP extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                bindServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    private void nextScreen() {
        // Two stored flags gate the lock: IS_ON_LOCK and LOCK_ENBLE must both be true to reach the
        // lock-type branches. Example: IS_ON_LOCK true and LOCK_ENBLE false takes the "Lock
        // disable" path to Splash_screen.
        if (tinyDb.getBoolean(Share.IS_ON_LOCK)) {
            Log.e("NewLaunchActivity", "Lock on==>>>>> "+tinyDb.getString(Share.LOCK_TYPE));
            if (tinyDb.getBoolean(Share.LOCK_ENBLE)){
                String lockType = tinyDb.getString(Share.LOCK_TYPE);
                if (lockType.equals(Share.LOCK_PIN)){

                    Log.e("NewLaunchActivity", "Lock type pin");
                    // Share.unLockApp is set before launching so the lock screen opens once per
                    // unlock state. If it is already true, nothing starts and this activity stays
                    // open. The pattern and fingerprint branches repeat this with their own lock
                    // type.
                    if (!Share.unLockApp) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        // SINGLE_TOP reuses an existing lock-screen instance if it is already on
                        // top instead of stacking a second one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(Share.LOCK_TYPE, Share.LOCK_PIN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_CHECK);
                    }

                } else if (lockType.equals(Share.LOCK_PATTERN)){
                    Log.e("NewLaunchActivity", "Lock type pattern");
                    if (!Share.unLockApp) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(Share.LOCK_TYPE, Share.LOCK_PATTERN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_CHECK);
                    }

                }else if (lockType.equals(Share.LOCK_FINGER)){
                    Log.e("NewLaunchActivity", "Lock type fingure");
                    if (!Share.unLockApp) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(Share.LOCK_TYPE, Share.LOCK_FINGER);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_CHECK);
                    }
                } else {
                    // An unrecognized lock type neither opens the lock screen nor moves on, so the
                    // user stays on this screen.
                    Log.e("NewLaunchActivity", "Lock type not");
                }
            }else {
                // The launch screen is finished after starting the splash screen, so Back from
                // there does not return here.
                startActivity(new Intent(NewLaunchActivity.this,Splash_screen.class));
                finish();
                Log.e("NewLaunchActivity", "Lock disable");
            }

        } else {
            startActivity(new Intent(NewLaunchActivity.this,Splash_screen.class));
            finish();
            Log.e("NewLaunchActivity", "Lock off");
        }
    }


    /**
     * Runs nextScreen one second later through timeoutHandler; the runnable is kept in a field so
     * it can be removed from the handler.
     */
    private void setAdDelay() {

        adDelayRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };

        timeoutHandler.postDelayed(adDelayRunnable, 1000);

    }

    /**
     * The processor's callbacks do nothing here; its state is read directly in checkInAppPurchases
     * instead.
     */
    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("NewLaunchActivity", "onResume:");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here pairs with the bind in onCreate so the service connection is released
        // when the activity goes away.
        unBindServices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult: " );
        // Any result code for this request, including a cancelled lock screen, continues to the
        // splash screen and closes this activity.
        if (requestCode==REQUEST_CODE_CHECK){
            Log.e("NewLaunchActivity", "onActivityResult: successfully unlock" );
            Intent intent =new Intent(NewLaunchActivity.this,Splash_screen.class);
            startActivity(intent);
            finish();
        }
    }

}
