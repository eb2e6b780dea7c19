/*
 * Downloads images named by a guid from a base URL, keeps the decoded bitmaps in a caller-owned
 * TBitmapField array, and can save them under a folder on external storage. getURLImage first
 * looks in the array and shows a placeholder when the image is not there. When the device is
 * online, it starts a worker thread that fills a slot through setURLImage. Back on the UI thread,
 * that worker then saves the bitmap and refreshes the adapter, so the next getView finds the image
 * in the array. Failures in these steps are caught and added to message, and CountDownload is a
 * counter shared by all the worker threads.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.net.URL;

public class ArbDownloadImage {
    /**
     * The field starts as true, so the constructor always creates the storage folder; setting it
     * false afterwards only turns off loading and saving.
     */
    public boolean isSaveImage = true;
    public String pathSD = "";
    public String appName = "";
    public String message = "";
    private String imageURL = "";
    private final String typeFile = "";
    public String typeFileWeb = ".jpg";
    private final String Mes000 = "UpIm000";
    private final String Mes001 = "UpIm001";
    private final String Mes002 = "UpIm002";
    private final String Mes003 = "UpIm003";
    private final String Mes004 = "UpIm004";
    private Activity act;
    private int CountDownload = 0;
    public int maxDownload = 5;
    public int defaultIco = 0;
    public class TBitmapField {
        public boolean Enable = false;
        public String Guid = "";
        public Bitmap Bmp = null;
        public boolean Retry = false;
    }

    private void addMessage(String mes) { message += "\n" + mes + "\n";
    }
    private void addMessage(String id, String mes) { message += "\n" + id + ":" + mes + "\n";
    }


    public ArbDownloadImage(Activity activity, String imURL, String path, String appName) {
        this.appName = appName;
        act = activity;
        // startSetting reads appName, so the assignment on the line above has to come first.
        if (isSaveImage) startSetting(path);
        imageURL = imURL;
    }

    private void startSetting(String path) {
        if (appName.equals("")) appName = act.getString(R.string.app_name);
        // For example, path "Pictures" and appName "Shop" give "//Pictures//Shop//", which is
        // later added to the external storage root and then followed by the guid.
        pathSD = "//" + path + "//" + appName + "//";
        ArbDirctory.createDir(pathSD);
    }

    private String getURLString(String guid) {
        // The guid is simply appended to the base URL, so guid "abc" gives the base followed by
        // "abc.jpg".
        return imageURL + guid + typeFileWeb;
    }

    /**
     * A slot with this guid decides the result: if Enable is set, its bitmap is shown; if Retry is
     * already set, only the placeholder is shown; otherwise Retry is set and the code goes on to
     * download again.
     */
    public void getURLImage(TBitmapField[] BitmapField, ImageView iv, String guid, BaseAdapter adapter) {
        try {
            for (int i = 0; i < BitmapField.length; i++)
                if ((BitmapField[i] != null) && BitmapField[i].Guid.equals(guid)) {
                    if (BitmapField[i].Enable) {
                        iv.setImageBitmap(BitmapField[i].Bmp);
                        return;
                    } else if (BitmapField[i].Retry == true) {
                        // A defaultIco of 0 selects the hourglass and 1 selects the cart; any
                        // other value is used as a drawable resource id.
                        if (defaultIco == 0) iv.setImageResource(R.drawable.arb_hourglass);
                        else if (defaultIco == 1) iv.setImageResource(R.drawable.arb_cart);
                        else iv.setImageResource(defaultIco);
                        return;
                    } else BitmapField[i].Retry = true;
                }
        } catch (Exception ex) {
            addMessage(Mes001, ex.getMessage());
        }
        if (defaultIco == 0) iv.setImageResource(R.drawable.arb_hourglass);
        else if (defaultIco == 1) iv.setImageResource(R.drawable.arb_cart);
        else iv.setImageResource(defaultIco);
        // When there is no connection the placeholder stays, and a later call tries again.
        if (ArbInternet.isInternet(act)) downloadImage(BitmapField, iv, guid, adapter);
    }

    /**
     * A file counts only if it is at least 1000 bytes long; smaller or missing files return false
     * and leave the view unchanged.
     */
    public boolean loadImageOffline(ImageView iv, String guid) {
        boolean result = false;
        if (isSaveImage) {
            try {
                final File sdCard = Environment.getExternalStorageDirectory();
                final String fileImage = sdCard.getAbsolutePath() + pathSD + guid;
                File f = new File(fileImage);
                if (f.exists() && (f.length() >= 1000)) {
                    iv.setImageBitmap(BitmapFactory.decodeFile(fileImage));
                    result = true;
                }
            } catch (Exception e) {
                addMessage(Mes004, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Unlike the view overload, there is no size check here; it returns null when saving is off,
     * the file is missing or decoding fails.
     */
    public Bitmap loadImageOffline(String guid) {
        Bitmap result = null;
        if (isSaveImage) {
            try {
                final File sdCard = Environment.getExternalStorageDirectory();
                final String fileImage = sdCard.getAbsolutePath() + pathSD + guid;
                File f = new File(fileImage);
                if (f.exists()) result = BitmapFactory.decodeFile(fileImage);
            } catch (Exception e) {
                addMessage(Mes004, e.getMessage());
            }
        }
        return result;
    }

    private void saveImage(TBitmapField[] BitmapField, int index, String guid) {
        // An index of -1 means setURLImage skipped or failed, so nothing is written.
        if ((index < 0) || (isSaveImage == false)) return;
        try {
            ArbImage.saveBitmap(BitmapField[index].Bmp, pathSD + guid, typeFile);
        } catch (Exception ex) {
            addMessage(Mes003, ex.getMessage());
        }
    }

    private void downloadImage(final TBitmapField[] BitmapField,
            final ImageView iv, final String guid, final BaseAdapter adapter) {
        // The network read runs off the UI thread, while saving and notifyDataSetChanged go
        // through runOnUiThread because adapters and views belong to the main thread.
        new Thread() {
            public void run() {
                try {
                    sleep(1);
                    final int index = setURLImage(BitmapField, guid);
                    sleep(1);
                    act.runOnUiThread(new Runnable() {
                        public void run() {
                            saveImage(BitmapField, index, guid);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception ex) { addMessage(Mes000, ex.getMessage()); }
            }
        }.start();
    }

    private int setURLImage(TBitmapField[] BitmapField, String guid) {
        int result = -1;
        try {
            // With maxDownload 5 up to six downloads pass this check, since the test is
            // greater-than. A download gives its place back when it ends, failed or not.
            if (CountDownload > maxDownload) return result;
            CountDownload++;
            String img_url = getURLString(guid);
            addMessage("img_url: " + img_url);
            URL url = new URL(img_url);
            // first empty slot or the slot already holding this guid
            int index = 0;
            for (; index < BitmapField.length; index++) {
                if (BitmapField[index] == null) break;
                if (BitmapField[index].Guid.equals(guid)) break;
            }
            // If every slot is taken and none matches, slot 0 is overwritten.
            if (index == BitmapField.length) index = 0;
            // The slot after the chosen one is cleared, wrapping to 0 from the last slot, so the
            // next search stops there. With length 3 and slots 0 and 1 full, a new guid takes slot
            // 2 and slot 0 is cleared.
            if (index + 1 < BitmapField.length) BitmapField[index + 1] = null;
            else BitmapField[0] = null;
            addMessage("setURLImage:00");
            // A fresh field replaces any earlier one, so Enable and Retry are false while the
            // download runs.
            BitmapField[index] = new TBitmapField();
            addMessage("setURLImage:01");
            BitmapField[index].Guid = guid;
            addMessage("setURLImage:02");
            java.io.InputStream stream = url.openConnection().getInputStream();
            BitmapField[index].Bmp = BitmapFactory.decodeStream(stream);
            stream.close();
            // Content that is no image is a failed download.
            if (BitmapField[index].Bmp == null) throw new java.io.IOException("no image: " + img_url);
            addMessage("setURLImage:03");
            // Enable becomes true only after a bitmap was decoded, which is what getURLImage
            // checks.
            BitmapField[index].Enable = true;
            addMessage("setURLImage:04");
            result = index;
            CountDownload--;
        } catch (Exception ex) {
            addMessage(Mes002, ex.getMessage());
            CountDownload--;
        }
        return result;
    }
}
