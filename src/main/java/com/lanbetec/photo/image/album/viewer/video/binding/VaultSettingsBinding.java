/*
 * Gives the vault settings screen typed access to its views, either by inflating the settings
 * layout or by wrapping an already inflated hierarchy whose root is a ConstraintLayout. Both
 * inflate overloads end in bind. bind resolves each required id in turn and builds the binding
 * only after all of them are found; otherwise it throws a NullPointerException naming the first
 * absent id. The private constructor takes the resolved views by position and copies some of them
 * into public final fields, which callers read directly. Once built, the object holds nothing
 * beyond these fixed references and keeps no other state.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Immutable after construction: fields are final and are assigned once by the private constructor,
 * which only bind calls.
 */
public final class VaultSettingsBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot returns it so callers can
   * install or attach the whole screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout container; adLayout further down is a separate FrameLayout found under its own
   * id, so the two fields are never the same view unless the layout reuses an id.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clChangePin;

  @NonNull
  public final ConstraintLayout clChangeSecQue;

  @NonNull
  public final ConstraintLayout clEnableLock;

  @NonNull
  public final ConstraintLayout clFakeVault;

  @NonNull
  public final ConstraintLayout clFeedBack;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clRemoveAds;

  @NonNull
  public final ConstraintLayout clRemoveLock;

  @NonNull
  public final ConstraintLayout clSwitchFakeVault;

  @NonNull
  public final ConstraintLayout clUnlockWithFingerPrint;

  /**
   * The divider fields are typed as plain View, so bind accepts any view class at these ids, and
   * callers get only View-level methods without a cast.
   */
  @NonNull
  public final View dividerClRemoveAd;

  @NonNull
  public final View dividerRemoveLock;

  @NonNull
  public final View dividerSwitchToFakeVault;

  @NonNull
  public final View dividerUnLockFingerPrint;

  @NonNull
  public final FrameLayout flOption;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEnableLockRight;

  @NonNull
  public final ImageView imgFakeVaultRight;

  @NonNull
  public final ImageView imgNewFun;

  @NonNull
  public final ImageView imgUnlockWithFingerPrintRight;

  /**
   * Typed as TextView, so callers can read or set its text directly; the ImageView siblings around
   * it expose image views only.
   */
  @NonNull
  public final TextView tvFakeVaultPassword;

  /**
   * This field and those after it form a tail group that is declared, assigned and passed in the
   * same relative order at the end of the constructor and of bind. A new view added to this group
   * must keep that order in all three places.
   */
  @NonNull
  public final ImageView imgLockSwitch;

  @NonNull
  public final ConstraintLayout clDeviceLock;

  @NonNull
  public final ImageView imgDeviceLockSwitch;

  @NonNull
  public final ImageView imgFakeVaultSwitch;

  @NonNull
  public final View dividerDeviceLock;

  @NonNull
  public final View dividerSwitchFakeVault;

  @NonNull
  public final View dividerRemoveAds;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Arguments are positional and many share a type: there are long runs of ImageView, TextView and
   * ConstraintLayout parameters. Swapping two of the same type at the call site in bind compiles
   * but binds the wrong view to a field, so the call in bind must match this list exactly.
   */
  private VaultSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ConstraintLayout clChangePin,
      @NonNull ConstraintLayout clChangeSecQue, @NonNull ConstraintLayout clEnableLock,
      @NonNull ConstraintLayout clFakeVault, @NonNull ConstraintLayout clFakeVaultSetting,
      @NonNull ConstraintLayout clFeedBack, @NonNull GiftLayoutBinding clGiftIcon,
      @NonNull ConstraintLayout clHelp, @NonNull ConstraintLayout clRemoveAds,
      @NonNull ConstraintLayout clRemoveLock, @NonNull ConstraintLayout clSwitchFakeVault,
      @NonNull ConstraintLayout clTheme, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout clUnlockWithFingerPrint, @NonNull ConstraintLayout cltexts,
      @NonNull CardView cvOtherSettingsOptions, @NonNull CardView cvVaultSettingsOptions,
      @NonNull View dividerClRemoveAd, @NonNull View dividerRemoveLock,
      @NonNull View dividerSwitchToFakeVault, @NonNull View dividerUnLockFingerPrint,
      @NonNull FrameLayout flOption, @NonNull ImageView imgBack, @NonNull ImageView imgChangePin,
      @NonNull ImageView imgChangePinRight, @NonNull ImageView imgChangeSecQue,
      @NonNull ImageView imgChangeSecQueRight, @NonNull ImageView imgEnableLock,
      @NonNull ImageView imgEnableLockRight, @NonNull ImageView imgFakeVault,
      @NonNull ImageView imgFakeVaultRight, @NonNull ImageView imgFeedBack,
      @NonNull ImageView imgFeedBackRight, @NonNull ImageView imgHelp,
      @NonNull ImageView imgHelpRight, @NonNull ImageView imgNewFun,
      @NonNull ImageView imgOptions, @NonNull ImageView imgRefresh, @NonNull ImageView imgRemoveAd,
      @NonNull ImageView imgRemoveAdRight, @NonNull ImageView imgRemoveLock,
      @NonNull ImageView imgRemoveLockRight, @NonNull ImageView imgSwitchFakeVault,
      @NonNull ImageView imgSwitchFakeVaultRight, @NonNull ImageView imgThemes,
      @NonNull ImageView imgThemesRight, @NonNull ImageView imgUnlockWithFingerPrint,
      @NonNull ImageView imgUnlockWithFingerPrintRight, @NonNull TextView tvChangePin,
      @NonNull TextView tvChangeSecQue, @NonNull TextView tvEnableLock, @NonNull TextView tvFakeVault,
      @NonNull TextView tvFakeVaultPassword, @NonNull TextView tvFeedBack,
      @NonNull TextView tvGallerySettings, @NonNull TextView tvHelp,
      @NonNull TextView tvOtherSettings, @NonNull TextView tvRemoveAd, @NonNull TextView tvRemoveLock,
      @NonNull TextView tvSwitchFakeVault, @NonNull TextView tvThemes, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlockWithFingerPrint, @NonNull ImageView imgLockSwitch, @NonNull ConstraintLayout clDeviceLock, @NonNull ImageView imgDeviceLockSwitch, @NonNull ImageView imgFakeVaultSwitch, @NonNull View dividerDeviceLock, @NonNull View dividerSwitchFakeVault, @NonNull View dividerRemoveAds, @NonNull FrameLayout adLayout) {
    // Only the parameters named here are kept; the rest are passed in so that the order stays
    // aligned with the lookups in bind.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clChangePin = clChangePin;
    this.clChangeSecQue = clChangeSecQue;
    this.clEnableLock = clEnableLock;
    this.clFakeVault = clFakeVault;
    this.clFeedBack = clFeedBack;
    this.clHelp = clHelp;
    this.clRemoveAds = clRemoveAds;
    this.clRemoveLock = clRemoveLock;
    this.clSwitchFakeVault = clSwitchFakeVault;
    this.clUnlockWithFingerPrint = clUnlockWithFingerPrint;
    this.dividerClRemoveAd = dividerClRemoveAd;
    this.dividerRemoveLock = dividerRemoveLock;
    this.dividerSwitchToFakeVault = dividerSwitchToFakeVault;
    this.dividerUnLockFingerPrint = dividerUnLockFingerPrint;
    this.flOption = flOption;
    this.imgBack = imgBack;
    this.imgEnableLockRight = imgEnableLockRight;
    this.imgFakeVaultRight = imgFakeVaultRight;
    this.imgNewFun = imgNewFun;
    this.imgUnlockWithFingerPrintRight = imgUnlockWithFingerPrintRight;
    this.tvFakeVaultPassword = tvFakeVaultPassword;
    // Start of the tail group's assignments, which mirror the last eight parameters.
    this.imgLockSwitch = imgLockSwitch;
    this.clDeviceLock = clDeviceLock;
    this.imgDeviceLockSwitch = imgDeviceLockSwitch;
    this.imgFakeVaultSwitch = imgFakeVaultSwitch;
    this.dividerDeviceLock = dividerDeviceLock;
    this.dividerSwitchFakeVault = dividerSwitchFakeVault;
    this.dividerRemoveAds = dividerRemoveAds;
    this.adLayout = adLayout;
  }

  /**
   * Returns the root with its ConstraintLayout type, which satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attach, so the returned root
   * has no container layout params until the caller adds it somewhere.
   */
  @NonNull
  public static VaultSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static VaultSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // needs both for lookups and for its cast; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_vault_settings, parent, false);
    // Attaching by hand after inflation lets the method both attach and return the real root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's root and a ConstraintLayout. The cast happens
   * only after every lookup succeeds, so a wrong root type surfaces as ClassCastException at the
   * end, not as a missing-view error.
   */
  @NonNull
  public static VaultSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The labelled block lets each failed lookup skip the remaining ones with a single break while
    // keeping the failing id in id.
    missingId: {
      // Each lookup stores its id in id first, so after a break the variable still names the view
      // that was not found.
      id = R.id.adViewContainer;
      // findViewById is generic, so the assignment casts its result. A view that has this id but a
      // different class throws ClassCastException here and is not reported as missing.
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.clChangePin;
      ConstraintLayout clChangePin = rootView.findViewById(id);
      if (clChangePin == null) {
        break missingId;
      }

      id = R.id.clChangeSecQue;
      ConstraintLayout clChangeSecQue = rootView.findViewById(id);
      if (clChangeSecQue == null) {
        break missingId;
      }

      id = R.id.clEnableLock;
      ConstraintLayout clEnableLock = rootView.findViewById(id);
      if (clEnableLock == null) {
        break missingId;
      }

      id = R.id.clFakeVault;
      ConstraintLayout clFakeVault = rootView.findViewById(id);
      if (clFakeVault == null) {
        break missingId;
      }

      // Required for binding to succeed even though no field keeps it, so removing this view from
      // the layout makes bind throw.
      id = R.id.clFakeVaultSetting;
      ConstraintLayout clFakeVaultSetting = rootView.findViewById(id);
      if (clFakeVaultSetting == null) {
        break missingId;
      }

      id = R.id.clFeedBack;
      ConstraintLayout clFeedBack = rootView.findViewById(id);
      if (clFeedBack == null) {
        break missingId;
      }

      // The gift include is found as a plain View first, so a null check can run before it is
      // handed to the nested binding.
      id = R.id.clGiftIcon;
      View clGiftIcon = rootView.findViewById(id);
      if (clGiftIcon == null) {
        break missingId;
      }
      // Built as soon as the include is found, before later lookups. If a later view is missing,
      // this nested binding is simply discarded along with the thrown exception.
      GiftLayoutBinding binding_clGiftIcon = GiftLayoutBinding.bind(clGiftIcon);

      id = R.id.clHelp;
      ConstraintLayout clHelp = rootView.findViewById(id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.clRemoveAds;
      ConstraintLayout clRemoveAds = rootView.findViewById(id);
      if (clRemoveAds == null) {
        break missingId;
      }

      id = R.id.clRemoveLock;
      ConstraintLayout clRemoveLock = rootView.findViewById(id);
      if (clRemoveLock == null) {
        break missingId;
      }

      id = R.id.clSwitchFakeVault;
      ConstraintLayout clSwitchFakeVault = rootView.findViewById(id);
      if (clSwitchFakeVault == null) {
        break missingId;
      }

      // Like several lookups below, this one must succeed even though the constructor does not
      // keep the view.
      id = R.id.clTheme;
      ConstraintLayout clTheme = rootView.findViewById(id);
      if (clTheme == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.clUnlockWithFingerPrint;
      ConstraintLayout clUnlockWithFingerPrint = rootView.findViewById(id);
      if (clUnlockWithFingerPrint == null) {
        break missingId;
      }

      id = R.id.cltexts;
      ConstraintLayout cltexts = rootView.findViewById(id);
      if (cltexts == null) {
        break missingId;
      }

      // CardView lookups need the cardview library class at runtime; a plain layout container
      // placed at this id would fail the cast on assignment.
      id = R.id.cvOtherSettingsOptions;
      CardView cvOtherSettingsOptions = rootView.findViewById(id);
      if (cvOtherSettingsOptions == null) {
        break missingId;
      }

      id = R.id.cvVaultSettingsOptions;
      CardView cvVaultSettingsOptions = rootView.findViewById(id);
      if (cvVaultSettingsOptions == null) {
        break missingId;
      }

      // Typed as View, so any view class the layout puts at this id passes the cast.
      id = R.id.dividerClRemoveAd;
      View dividerClRemoveAd = rootView.findViewById(id);
      if (dividerClRemoveAd == null) {
        break missingId;
      }

      id = R.id.dividerRemoveLock;
      View dividerRemoveLock = rootView.findViewById(id);
      if (dividerRemoveLock == null) {
        break missingId;
      }

      id = R.id.dividerSwitchToFakeVault;
      View dividerSwitchToFakeVault = rootView.findViewById(id);
      if (dividerSwitchToFakeVault == null) {
        break missingId;
      }

      id = R.id.dividerUnLockFingerPrint;
      View dividerUnLockFingerPrint = rootView.findViewById(id);
      if (dividerUnLockFingerPrint == null) {
        break missingId;
      }

      // Typed as FrameLayout, so the layout must keep a FrameLayout, or a subclass of it, at this
      // id.
      id = R.id.flOption;
      FrameLayout flOption = rootView.findViewById(id);
      if (flOption == null) {
        break missingId;
      }

      // Views are resolved in the order written, not in layout order. When several views are
      // missing, only the first one reached here is named in the exception.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgChangePin;
      ImageView imgChangePin = rootView.findViewById(id);
      if (imgChangePin == null) {
        break missingId;
      }

      id = R.id.imgChangePinRight;
      ImageView imgChangePinRight = rootView.findViewById(id);
      if (imgChangePinRight == null) {
        break missingId;
      }

      id = R.id.imgChangeSecQue;
      ImageView imgChangeSecQue = rootView.findViewById(id);
      if (imgChangeSecQue == null) {
        break missingId;
      }

      id = R.id.imgChangeSecQueRight;
      ImageView imgChangeSecQueRight = rootView.findViewById(id);
      if (imgChangeSecQueRight == null) {
        break missingId;
      }

      id = R.id.imgEnableLock;
      ImageView imgEnableLock = rootView.findViewById(id);
      if (imgEnableLock == null) {
        break missingId;
      }

      id = R.id.imgEnableLockRight;
      ImageView imgEnableLockRight = rootView.findViewById(id);
      if (imgEnableLockRight == null) {
        break missingId;
      }

      id = R.id.imgFakeVault;
      ImageView imgFakeVault = rootView.findViewById(id);
      if (imgFakeVault == null) {
        break missingId;
      }

      id = R.id.imgFakeVaultRight;
      ImageView imgFakeVaultRight = rootView.findViewById(id);
      if (imgFakeVaultRight == null) {
        break missingId;
      }

      id = R.id.imgFeedBack;
      ImageView imgFeedBack = rootView.findViewById(id);
      if (imgFeedBack == null) {
        break missingId;
      }

      id = R.id.imgFeedBackRight;
      ImageView imgFeedBackRight = rootView.findViewById(id);
      if (imgFeedBackRight == null) {
        break missingId;
      }

      id = R.id.imgHelp;
      ImageView imgHelp = rootView.findViewById(id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.imgHelpRight;
      ImageView imgHelpRight = rootView.findViewById(id);
      if (imgHelpRight == null) {
        break missingId;
      }

      // Found by the same check as its neighbours; the constructor later keeps it as a public
      // field.
      id = R.id.imgNewFun;
      ImageView imgNewFun = rootView.findViewById(id);
      if (imgNewFun == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = rootView.findViewById(id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = rootView.findViewById(id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.imgRemoveAd;
      ImageView imgRemoveAd = rootView.findViewById(id);
      if (imgRemoveAd == null) {
        break missingId;
      }

      id = R.id.imgRemoveAdRight;
      ImageView imgRemoveAdRight = rootView.findViewById(id);
      if (imgRemoveAdRight == null) {
        break missingId;
      }

      id = R.id.imgRemoveLock;
      ImageView imgRemoveLock = rootView.findViewById(id);
      if (imgRemoveLock == null) {
        break missingId;
      }

      id = R.id.imgRemoveLockRight;
      ImageView imgRemoveLockRight = rootView.findViewById(id);
      if (imgRemoveLockRight == null) {
        break missingId;
      }

      id = R.id.imgSwitchFakeVault;
      ImageView imgSwitchFakeVault = rootView.findViewById(id);
      if (imgSwitchFakeVault == null) {
        break missingId;
      }

      id = R.id.imgSwitchFakeVaultRight;
      ImageView imgSwitchFakeVaultRight = rootView.findViewById(id);
      if (imgSwitchFakeVaultRight == null) {
        break missingId;
      }

      id = R.id.imgThemes;
      ImageView imgThemes = rootView.findViewById(id);
      if (imgThemes == null) {
        break missingId;
      }

      id = R.id.imgThemesRight;
      ImageView imgThemesRight = rootView.findViewById(id);
      if (imgThemesRight == null) {
        break missingId;
      }

      id = R.id.imgUnlockWithFingerPrint;
      ImageView imgUnlockWithFingerPrint = rootView.findViewById(id);
      if (imgUnlockWithFingerPrint == null) {
        break missingId;
      }

      id = R.id.imgUnlockWithFingerPrintRight;
      ImageView imgUnlockWithFingerPrintRight = rootView.findViewById(id);
      if (imgUnlockWithFingerPrintRight == null) {
        break missingId;
      }

      id = R.id.tvChangePin;
      TextView tvChangePin = rootView.findViewById(id);
      if (tvChangePin == null) {
        break missingId;
      }

      id = R.id.tvChangeSecQue;
      TextView tvChangeSecQue = rootView.findViewById(id);
      if (tvChangeSecQue == null) {
        break missingId;
      }

      id = R.id.tvEnableLock;
      TextView tvEnableLock = rootView.findViewById(id);
      if (tvEnableLock == null) {
        break missingId;
      }

      id = R.id.tvFakeVault;
      TextView tvFakeVault = rootView.findViewById(id);
      if (tvFakeVault == null) {
        break missingId;
      }

      // The one TextView among the constructor's arguments that is kept as a field.
      id = R.id.tvFakeVaultPassword;
      TextView tvFakeVaultPassword = rootView.findViewById(id);
      if (tvFakeVaultPassword == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = rootView.findViewById(id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvGallerySettings;
      TextView tvGallerySettings = rootView.findViewById(id);
      if (tvGallerySettings == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvOtherSettings;
      TextView tvOtherSettings = rootView.findViewById(id);
      if (tvOtherSettings == null) {
        break missingId;
      }

      id = R.id.tvRemoveAd;
      TextView tvRemoveAd = rootView.findViewById(id);
      if (tvRemoveAd == null) {
        break missingId;
      }

      id = R.id.tvRemoveLock;
      TextView tvRemoveLock = rootView.findViewById(id);
      if (tvRemoveLock == null) {
        break missingId;
      }

      id = R.id.tvSwitchFakeVault;
      TextView tvSwitchFakeVault = rootView.findViewById(id);
      if (tvSwitchFakeVault == null) {
        break missingId;
      }

      id = R.id.tvThemes;
      TextView tvThemes = rootView.findViewById(id);
      if (tvThemes == null) {
        break missingId;
      }

      // The title id is shared with the duplicate-items layout, but each binding searches only its
      // own root's hierarchy, so the two do not clash.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlockWithFingerPrint;
      TextView tvUnlockWithFingerPrint = rootView.findViewById(id);
      if (tvUnlockWithFingerPrint == null) {
        break missingId;
      }

      // Start of the tail group of lookups; their order must match the tail of the constructor's
      // parameter list.
      id = R.id.imgLockSwitch;
      ImageView imgLockSwitch = rootView.findViewById(id);
      if (imgLockSwitch == null) {
        break missingId;
      }

      id = R.id.clDeviceLock;
      ConstraintLayout clDeviceLock = rootView.findViewById(id);
      if (clDeviceLock == null) {
        break missingId;
      }

      id = R.id.imgDeviceLockSwitch;
      ImageView imgDeviceLockSwitch = rootView.findViewById(id);
      if (imgDeviceLockSwitch == null) {
        break missingId;
      }

      id = R.id.imgFakeVaultSwitch;
      ImageView imgFakeVaultSwitch = rootView.findViewById(id);
      if (imgFakeVaultSwitch == null) {
        break missingId;
      }

      id = R.id.dividerDeviceLock;
      View dividerDeviceLock = rootView.findViewById(id);
      if (dividerDeviceLock == null) {
        break missingId;
      }

      id = R.id.dividerSwitchFakeVault;
      View dividerSwitchFakeVault = rootView.findViewById(id);
      if (dividerSwitchFakeVault == null) {
        break missingId;
      }

      id = R.id.dividerRemoveAds;
      View dividerRemoveAds = rootView.findViewById(id);
      if (dividerRemoveAds == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every required view is present and construction follows.
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The argument list must follow the
      // constructor's parameter order one for one, including the tail group at the end.
      return new VaultSettingsBinding((ConstraintLayout) rootView, adViewContainer, clChangePin,
          clChangeSecQue, clEnableLock, clFakeVault, clFakeVaultSetting, clFeedBack,
          binding_clGiftIcon, clHelp, clRemoveAds, clRemoveLock, clSwitchFakeVault, clTheme,
          clToolbar, clUnlockWithFingerPrint, cltexts, cvOtherSettingsOptions, cvVaultSettingsOptions,
          dividerClRemoveAd, dividerRemoveLock, dividerSwitchToFakeVault, dividerUnLockFingerPrint,
          flOption, imgBack, imgChangePin, imgChangePinRight, imgChangeSecQue, imgChangeSecQueRight,
          imgEnableLock, imgEnableLockRight, imgFakeVault, imgFakeVaultRight, imgFeedBack,
          imgFeedBackRight, imgHelp, imgHelpRight, imgNewFun, imgOptions, imgRefresh, imgRemoveAd,
          imgRemoveAdRight, imgRemoveLock, imgRemoveLockRight, imgSwitchFakeVault,
          imgSwitchFakeVaultRight, imgThemes, imgThemesRight, imgUnlockWithFingerPrint,
          imgUnlockWithFingerPrintRight, tvChangePin, tvChangeSecQue, tvEnableLock, tvFakeVault,
          tvFakeVaultPassword, tvFeedBack, tvGallerySettings, tvHelp, tvOtherSettings, tvRemoveAd,
          tvRemoveLock, tvSwitchFakeVault, tvThemes, tvTitle, tvUnlockWithFingerPrint,
          imgLockSwitch, clDeviceLock, imgDeviceLockSwitch, imgFakeVaultSwitch, dividerDeviceLock, dividerSwitchFakeVault, dividerRemoveAds, adLayout);
    }
    // Example: if R.id.clHelp is absent, id still holds it after the break, so getResourceName
    // yields a name in package:id/clHelp form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException that carries the resolved resource name, so
    // the failure points at a layout id and not at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
