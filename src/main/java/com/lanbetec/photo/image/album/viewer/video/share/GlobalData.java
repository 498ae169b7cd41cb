package com.lanbetec.photo.image.album.viewer.video.share;

import com.lanbetec.photo.image.album.viewer.video.model.AdModel;
import com.lanbetec.photo.image.album.viewer.video.model.CategoryModel;
import com.lanbetec.photo.image.album.viewer.video.model.SubCatModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The maker's ad and app-centre data as last loaded (from the API or the saved copy), shared by the
 * settings screen, the app-centre pages and the native ad.
 */
public class GlobalData {

    /**
     * Static and shared: every screen sees and changes the same lists. They start empty and stay
     * empty until something fills them.
     */
    public static ArrayList<AdModel> al_ad_data = new ArrayList<>();
    public static ArrayList<AdModel> al_ad_full_image_from_api = new ArrayList<>();
    public static ArrayList<File> al_ad_full_image_from_storage = new ArrayList<>();
    public static ArrayList<String> al_ad_full_image_name = new ArrayList<>();
    public static ArrayList<String> al_ad_package_name = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<>();
    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<>();
    public static boolean isAdShow = false;
    /**
     * ntv_img and ntv_inglink start as null, not as empty strings.
     */
    public static String ntv_img;
    public static String ntv_inglink;
    public static int selected_tab = 0;
    public static int position = 0;
}
