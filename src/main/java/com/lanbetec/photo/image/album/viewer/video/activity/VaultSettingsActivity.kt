/*
 * Runs the vault settings screen. It toggles the vault lock, device unlock and fake vault, and
 * opens screens for changing or removing the PIN, changing the security question, subscribing,
 * sending feedback and reading help. Each toggle keeps a boolean field that is the inverse of its
 * config flag. initActions seeds those fields from config and wires the listeners, and onResume
 * re-derives row visibility and the fake vault switch from config. PIN work goes through
 * CustomPinActivity, launched with a "type" extra and a request code, and its results arrive in
 * fromActivityResult. Static flags on VaultFragment tell the vault screen what to do once this
 * screen closes.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.AdAnimationHelper
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.app.appcenter.helper.AppCenterShareHelper
import com.example.jdrodi.ui.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.BaseBindingActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.HelpFAQActivity
import com.lanbetec.photo.image.album.viewer.video.binding.VaultSettingsBinding
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.dialog.SecurityQuestionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.isDeviceLockAvailable
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.inapp.InAppPurchaseHelper
import com.lanbetec.photo.image.album.viewer.video.inapp.PurchaseHelper
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.FeedbackActivity
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.beVisible
import com.gallerytools.commons.extensions.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VaultSettingsActivity : BaseBindingActivity<VaultSettingsBinding>(),
    InAppPurchaseHelper.PurchaseCallback {

    /**
     * True means the switch is drawn in the off state, so each of these three fields is the
     * inverse of its config flag (vaultLockEnabled, deviceUnlockEnabled, fakeVaultEnabled); the
     * click listeners read them to decide which way to flip.
     */
    private var vaultSwitchOff = false
    private var patternLockSwitchOff = false
    private var fakeVaultSwitchOff = false
    /**
     * Request codes that fromActivityResult matches on; the remove-lock and change-PIN launches
     * use the literals 102 and 101 instead.
     */
    private val REQUEST_SECURITY_QUESTION = 11
    private val REQUEST_CREATE_FAKE_VAULT = 10145
    private val REQUEST_CREATE_PIN = 10146

    override fun getContext(): Activity {
        return this
    }

    override fun setBinding(): VaultSettingsBinding {
        return VaultSettingsBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Backing storage for the base class's click-debounce properties; the minimum gap is 1000 ms.
     */
    private var lastClickTime: Long = 0
    private var minClickInterval = 1000

    override var mLastClickTime: Long
        get() = lastClickTime
        set(time) {
            lastClickTime = time
        }

    override val mMinDuration: Int
        get() = minClickInterval

    override fun onClick(view: View) {
        // Debounce against elapsedRealtime, which the wall clock cannot shift: an accepted tap at
        // 5000 ms followed by a tap at 5600 ms gives 600 < 1000, so the second tap is dropped.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < mMinDuration) {
            return
        }
        // The timestamp moves only when a click is accepted, so a burst of rapid taps does not
        // keep pushing the window forward.
        mLastClickTime = SystemClock.elapsedRealtime()
        when (view.id) {
            R.id.clHelp -> {
                startActivity(Intent(this, HelpFAQActivity::class.java))
            }

            // Marks the "new" badge as seen and sets VaultFragment flags so the vault screen opens
            // the fake vault without its lock check, then closes this screen.
            R.id.clSwitchFakeVault -> {
                this.config.newFunctionSeen = true
                mBinding.imgNewFun.beGone()
                VaultFragment.shouldCheckLock = false
                VaultFragment.switchToFakeVault = true
                finish()
            }

            // Opens the PIN screen with type 1 under request 102; fromActivityResult decides
            // whether the lock was removed by reading LockManager.isLocked(), not the result code.
            R.id.clRemoveLock -> {
                if (config.isLockSet) {
                    val intent = Intent(
                        this,
                        CustomPinActivity::class.java
                    )
                    intent.putExtra("type", 1)
                    intent.putExtra("ChangePatternLock", false)
                    this.launchActivityForResult(intent, 102)
                }
            }

            // Type 2 under request 101; fromActivityResult has no branch for 101, so only the base
            // class's handling sees that result.
            R.id.clChangePin -> {
                if (config.isLockSet) {
                    val intent = Intent(
                        this,
                        CustomPinActivity::class.java
                    )
                    intent.putExtra("type", 2)
                    intent.putExtra("ChangePatternLock", false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    this.launchActivityForResult(intent, 101)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.error_enable_lock),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Unlike the other two PIN actions, this one launches without checking
            // config.isLockSet.
            R.id.clChangeSecQue -> {// change security question

                val intent = Intent(
                    this,
                    CustomPinActivity::class.java
                )
                intent.putExtra("type", 4)
                this.launchActivityForResult(
                    intent,
                    REQUEST_SECURITY_QUESTION
                )
            }

            // The remove-ads and feedback entries both set the two static isActivityLaunched flags
            // before starting their activity.
            R.id.clRemoveAds -> {
                AppCenterShareHelper.isActivityLaunched = true
                ActivityState.isActivityLaunched = true
                startActivity(
                    Intent(
                        this,
                        SubscriptionActivity::class.java
                    )
                )
            }

            R.id.clFeedBack -> {
                AppCenterShareHelper.isActivityLaunched = true
                ActivityState.isActivityLaunched = true
                startActivity(
                    FeedbackActivity.newIntent(
                        this,
                        4
                    )
                )
            }

            else -> {}
        }
    }

    override fun initActions() {
        mBinding.clChangePin.setOnClickListener(this)
        mBinding.clChangeSecQue.setOnClickListener(this)
        mBinding.clRemoveLock.setOnClickListener(this)
        mBinding.clFeedBack.setOnClickListener(this)
        mBinding.clRemoveAds.setOnClickListener(this)
        mBinding.clSwitchFakeVault.setOnClickListener(this)
        mBinding.clHelp.setOnClickListener(this)
        // Three cases: switch off with no PIN set starts PIN creation, switch off with a PIN turns
        // the lock on, and switch on turns it off. Each case updates the drawable,
        // config.vaultLockEnabled and vaultSwitchOff together so they stay in step.
        mBinding.clEnableLock.setOnClickListener {
            if (vaultSwitchOff && !LockManager.isLocked()) {
                // No PIN yet: one is created first; the lock is turned on once it is (fromActivityResult).
                val intent = Intent(this, CustomPinActivity::class.java)
                intent.putExtra("type", CustomPinActivity.TYPE_CREATE)
                this.launchActivityForResult(intent, REQUEST_CREATE_PIN)
            } else if (vaultSwitchOff) {
                mBinding.imgLockSwitch.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_switch_on
                    )
                )
                config.vaultLockEnabled = true
                vaultSwitchOff = false
                // onBackPressed sets VaultFragment.shouldCheckLock back to true when the screen is
                // left with the back button.
                VaultFragment.shouldCheckLock = false
            } else {
                mBinding.imgLockSwitch.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_switch_off
                    )
                )
                config.vaultLockEnabled = false
                vaultSwitchOff = true
            }
        }
        // Device unlock can change only while the vault lock is on; otherwise a toast is shown and
        // nothing changes.
        mBinding.clDeviceLock.setOnClickListener {
            if (config.vaultLockEnabled) {
                if (patternLockSwitchOff) {
                    mBinding.imgDeviceLockSwitch.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_switch_on
                        )
                    )
                    config.deviceUnlockEnabled = true
                    patternLockSwitchOff = false
                } else {
                    mBinding.imgDeviceLockSwitch.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_switch_off
                        )
                    )
                    config.deviceUnlockEnabled = false
                    patternLockSwitchOff = true
                }
            } else {
                toast(
                    getString(R.string.error_enable_lock)
                )
            }
        }
        // The fake vault can change only while the vault lock is on. Turning it on swaps the
        // device-lock row for the switch-to-fake-vault row, the same arrangement onResume uses
        // when fakeVaultEnabled is true.
        mBinding.clFakeVault.setOnClickListener {
            if (config.vaultLockEnabled) {
                if (fakeVaultSwitchOff) {
                    mBinding.imgFakeVaultSwitch.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_switch_on
                        )
                    )
                    mBinding.clDeviceLock.visibility = View.GONE
                    mBinding.dividerDeviceLock.visibility = View.GONE
                    mBinding.clSwitchFakeVault.visibility = View.VISIBLE
                    mBinding.dividerSwitchFakeVault.visibility = View.VISIBLE
                    fakeVaultSwitchOff = false
                    // With no fake password stored, config.fakeVaultEnabled is left unchanged here
                    // and is set only when PIN creation returns RESULT_OK. If creation is
                    // cancelled, onResume on return redraws the switch from config.
                    if (config.fakeVaultPassword == "") {
                        val intent = Intent(
                            this,
                            CustomPinActivity::class.java
                        )
                        intent.putExtra("type", 0)
                        intent.putExtra("LockType", "LockTypeFake")
                        this.launchActivityForResult(intent, REQUEST_CREATE_FAKE_VAULT)
                    } else {
                        config.fakeVaultEnabled = true
                        mBinding.tvFakeVaultPassword.visibility = View.VISIBLE
                        mBinding.tvFakeVaultPassword.text =
                            getString(
                                R.string.label_fake_vault_password,
                                config.fakeVaultPassword
                            )
                    }
                } else {
                    mBinding.imgFakeVaultSwitch.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_switch_off
                        )
                    )
                    config.fakeVaultEnabled = false
                    // When turning the fake vault off, the device-lock row comes back only if
                    // isDeviceLockAvailable() reports a device lock.
                    if (isDeviceLockAvailable()) {
                        mBinding.clDeviceLock.visibility = View.VISIBLE
                        mBinding.dividerDeviceLock.visibility = View.VISIBLE
                    }
                    mBinding.clSwitchFakeVault.visibility = View.GONE
                    mBinding.dividerSwitchFakeVault.visibility = View.GONE
                    mBinding.tvFakeVaultPassword.visibility = View.GONE
                    fakeVaultSwitchOff = true
                }
            } else {
                toast(
                    getString(R.string.error_enable_lock)
                )
            }
        }
        // Seeds each switch field and drawable from config. The listeners above are registered
        // first, but they read these fields only when tapped, so the order is harmless.
        if (config.vaultLockEnabled) {
            vaultSwitchOff = false
            mBinding.imgLockSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_on
                )
            )
        } else {
            vaultSwitchOff = true
            mBinding.imgLockSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_off
                )
            )
        }
        if (config.deviceUnlockEnabled) {
            patternLockSwitchOff = false
            mBinding.imgDeviceLockSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_on
                )
            )
        } else {
            patternLockSwitchOff = true
            mBinding.imgDeviceLockSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_off
                )
            )
        }
        if (config.fakeVaultEnabled) {
            fakeVaultSwitchOff = false
            mBinding.imgFakeVaultSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_on
                )
            )
            mBinding.tvFakeVaultPassword.visibility = View.VISIBLE
            mBinding.tvFakeVaultPassword.text = getString(
                R.string.label_fake_vault_password,
                config.fakeVaultPassword
            )
        } else {
            fakeVaultSwitchOff = true
            mBinding.imgFakeVaultSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_off
                )
            )
            mBinding.tvFakeVaultPassword.visibility = View.GONE
            mBinding.clSwitchFakeVault.visibility = View.GONE
            mBinding.dividerSwitchFakeVault.visibility = View.GONE
        }
        // Shows the "new" badge until the switch-to-fake-vault entry has been used once.
        config.newFunctionSeen.let { isSeen ->
            if (isSeen) mBinding.imgNewFun.beGone() else mBinding.imgNewFun.beVisible()
        }
    }

    /**
     * When SubscriptionChecker reports a subscription and the activity is ready, starts the gift
     * animation and loads a medium native ad. It then starts the billing client with this activity
     * as its PurchaseCallback, so the billing callbacks below arrive here.
     */
    override fun initData() {
        mBinding.imgBack.setOnClickListener {
            onBackPressed()
        }
        if (SubscriptionChecker(this).isSubscribed()) {
            if (ActivityUtils.isActivityReady(this)) {
                AdAnimationHelper.startAnimation(
                    this,
                    findViewById<LottieAnimationView>(R.id.gift_ad_icon),
                    findViewById<LottieAnimationView>(R.id.gift_blast_ad_icon)
                )
                NativeAdvancedModelHelper(this).loadNativeAd(
                    NativeAdsSize.Medium,
                    findViewById<FrameLayout>(R.id.adViewContainer)
                )
            }
        }
        InAppPurchaseHelper.getInstance()!!
            .initBillingClient(this, this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Once billing setup finishes, purchases are fetched on the main dispatcher; their outcome
        // comes back through onPurchaseCompleted or onPurchaseRefresh.
        GlobalScope.launch(Dispatchers.Main) {
            InAppPurchaseHelper.getInstance()!!.fetchPurchases()
        }
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        // The purchase state is updated only while the window is showing, but the remove-ads row
        // is hidden in either case.
        if (window.decorView.isShown) {
            PurchaseHelper.updatePurchaseState(this)
        }
        hideAdViews()
    }

    override fun onPurchaseCleared() {
    }

    override fun onProductUnavailable(productId: String) {
    }

    override fun onPurchaseRefresh() {
        PurchaseHelper.updatePurchaseState(this)
        hideAdViews()

    }

    /**
     * Hides the remove-ads row and its divider; onResume can show them again depending on
     * SubscriptionChecker.
     */
    private fun hideAdViews() {
        mBinding.clRemoveAds.visibility = View.GONE
        mBinding.dividerRemoveAds.visibility = View.GONE
    }

    /**
     * Both flags are set before super finishes the activity, so the vault screen re-checks the
     * lock and reloads when it comes back into view.
     */
    override fun onBackPressed() {
        VaultFragment.shouldCheckLock = true
        VaultFragment.shouldRefresh = true
        super.onBackPressed()
    }

    /**
     * Routes PIN-screen results by request code; the base class handles each result first.
     */
    override fun fromActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.fromActivityResult(requestCode, resultCode, data)

        if (requestCode == 501) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    this,
                    getString(R.string.msg_lock_change_sccessfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == REQUEST_CREATE_PIN) {
            if (resultCode == Activity.RESULT_OK) {
                mBinding.clEnableLock.performClick()
            }
        } else if (requestCode == REQUEST_CREATE_FAKE_VAULT) {
            // Only RESULT_OK stores the fake vault as enabled; onResume then draws the switch on
            // and shows the password label.
            if (resultCode == Activity.RESULT_OK) {
                config.fakeVaultEnabled = true
                Toast.makeText(
                    this,
                    getString(R.string.msg_fake_vault_set_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == 102) {
            if (!LockManager.isLocked()) {
                Toast.makeText(
                    this,
                    getString(R.string.msg_lock_remove),
                    Toast.LENGTH_SHORT
                ).show()
                config.isLockActive = false
                config.isLockPasswordSaved = false
                config.isLockRecoverySet = false
                finish()
            }
        } else if (requestCode == REQUEST_SECURITY_QUESTION) {
            if (resultCode == RESULT_OK) {
                // After the PIN is confirmed, opens the security question dialog; its callback
                // shows the success toast.
                SecurityQuestionDialog(this) {
                    Toast.makeText(
                        this,
                        getString(R.string.msg_security_que_ans_change_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the remove-ads row by subscription state; when SubscriptionChecker reports no
        // subscription, the whole ad layout is hidden as well.
        if (SubscriptionChecker(this).isSubscribed()) {
            mBinding.clRemoveAds.visibility = View.VISIBLE
            mBinding.dividerRemoveAds.visibility = View.VISIBLE
        } else {
            mBinding.clRemoveAds.visibility = View.GONE
            mBinding.dividerRemoveAds.visibility = View.GONE
            mBinding.adLayout.visibility = View.GONE
        }
        // The device-lock row and the switch-to-fake-vault row never show together. With a device
        // lock available, fakeVaultEnabled=false shows device lock and hides switch, and true does
        // the reverse. Without a device lock, the device-lock row is always hidden and the switch
        // row follows fakeVaultEnabled.
        if (isDeviceLockAvailable()) {
            if (!config.fakeVaultEnabled) {
                mBinding.clDeviceLock.visibility = View.VISIBLE
                mBinding.dividerDeviceLock.visibility = View.VISIBLE
                mBinding.clSwitchFakeVault.visibility = View.GONE
                mBinding.dividerSwitchFakeVault.visibility = View.GONE
            } else {
                mBinding.clDeviceLock.visibility = View.GONE
                mBinding.dividerDeviceLock.visibility = View.GONE
                mBinding.clSwitchFakeVault.visibility = View.VISIBLE
                mBinding.dividerSwitchFakeVault.visibility = View.VISIBLE
            }
        } else {
            mBinding.dividerDeviceLock.visibility = View.GONE
            mBinding.clDeviceLock.visibility = View.GONE
            if (config.fakeVaultEnabled) {
                mBinding.clSwitchFakeVault.visibility = View.VISIBLE
                mBinding.dividerSwitchFakeVault.visibility = View.VISIBLE
            } else {
                mBinding.clSwitchFakeVault.visibility = View.GONE
                mBinding.dividerSwitchFakeVault.visibility = View.GONE
            }
        }
        // Redraws the fake vault switch and password label from config on every resume, overriding
        // whatever state a listener left behind, such as after a cancelled fake-PIN creation.
        if (config.fakeVaultEnabled) {
            fakeVaultSwitchOff = false
            mBinding.imgFakeVaultSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_on
                )
            )
            mBinding.tvFakeVaultPassword.visibility = View.VISIBLE
            mBinding.tvFakeVaultPassword.text = getString(
                R.string.label_fake_vault_password,
                config.fakeVaultPassword
            )
        } else {
            fakeVaultSwitchOff = true
            mBinding.imgFakeVaultSwitch.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_switch_off
                )
            )
            mBinding.tvFakeVaultPassword.visibility = View.GONE
        }
    }
}
