/*
 * Provides an OAID string through one shared instance. An in-memory value is checked first, then a
 * file named mh_oaid_file in the app's external cache directory. Failing both, it asks
 * MdidSdkHelper for the ID; the listener writes any non-empty result to that file, so only later
 * calls can return it. saveOaid sets both the memory value and the file, and hasOaid looks only at
 * the memory value.
 */
package com.galtedor.adsdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.comm.MhLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class OaidUtil {
    /**
     * Created eagerly, so every caller shares one cachedOaid; only saveOaid assigns it.
     */
    private static OaidUtil instance=new OaidUtil();
    private String cachedOaid;

    private static String TAG="oaid";

    public static OaidUtil getInstance() {
        return instance;
    }

    /**
     * Sizes the buffer from available() and decodes it as UTF-8; any exception yields "".
     */
    private String readFile(File file) {
        String res = "";

        try {
            FileInputStream fin = new FileInputStream(file);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            fin.close();
            res = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Replaces any existing contents of the file; errors are only printed.
     */
    private void writeFile(File file, String data) {
        DebugLog.debug(TAG, "writeFileData, xxx: " + data);
        try {
            FileOutputStream fout = new FileOutputStream(file);
            fout.write(data.getBytes());
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取oaid,如果没有则返回空字符串
     */
    public String getOaid(final Context context){

        MhLog.debug(TAG, "getoaid");
        if( context == null ) return "";
        // getOaid never assigns cachedOaid itself, so this hit happens only after saveOaid was
        // given a non-empty value.
        if( !TextUtils.isEmpty(cachedOaid) ){
            return cachedOaid;
        }

        try {
            String filePath = "mh_oaid_file";
            File externalCacheDir = context.getExternalCacheDir();
            if(externalCacheDir!=null) {
                File dir = new File(externalCacheDir, filePath);
                // An existing file's content is returned even when empty, without caching it in
                // memory and without asking the SDK.
                if (dir.exists()) {
                    String oaidData = readFile(dir);
                    MhLog.debug(TAG, "oaid: " + oaidData);
                    return oaidData;
                }
            }
        }catch (Exception e){

            e.printStackTrace();
            // A failure while looking up the file returns "" and skips the SDK request.
            return "";
        }

        // Ask the MSA SDK asynchronously; the result is only cached to file for later calls
        try{
            MdidSdkHelper.InitSdk( context, true, new IIdentifierListener(){

                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    if( idSupplier == null ){
                        return ;
                    }
                    try {
                        String oaid = idSupplier.getOAID();
                        MhLog.info("oaid", "oaid=" + oaid);
                        // Only a non-empty OAID is persisted.
                        if( oaid!= null && oaid.length() > 0 ){
                            File externalCacheDir = context.getExternalCacheDir();
                            if(externalCacheDir!=null) {
                                File dir = new File(externalCacheDir, "mh_oaid_file");
                                writeFile(dir, oaid);
                            }
                        }
                    }catch (Exception e) {

                    }
                }
            });

        }catch (Throwable e){
            e.printStackTrace();
        }
        // Reached on every call without memory or file value, so the caller gets "" whatever the
        // SDK later reports.
        return "";
    }

    public void saveOaid(Context context,String oaid){
        try {
            // Assigned even for null or empty input, clearing an earlier value, while the file is
            // left untouched in that case.
            cachedOaid=oaid;
            if( oaid!= null && oaid.length() > 0 ){
                File externalCacheDir = context.getExternalCacheDir();
                if(externalCacheDir!=null) {
                    File dir = new File(externalCacheDir, "mh_oaid_file");
                    writeFile(dir, oaid);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 or 0 from the memory value only; a saved file alone gives 0.
     */
    public int hasOaid(){
        if( !TextUtils.isEmpty(cachedOaid) ){
            return 1;
        }
        return 0;
    }
}
