/*
 * Finds and reads scratch resources stored under <external pictures dir>/scratch/<scratchId>. It
 * locates a scratch folder, decodes image files into bitmaps keyed by file name minus its last
 * four characters, and parses the "rule" JSON into RulesBean and returns the "template" JSON as
 * raw text. Image detection decodes only each file's bounds, and JSON files are read whole as
 * UTF-8 text. One lazily created instance is shared through getInstance, and its Gson is also
 * created lazily.
 */
package app.scratch.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.ui.scratch.response.RulesBean;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

@NBSInstrumented
public class ScratchResourceLoader {
    /**
     * Created on the first loadRules call that finds non-empty content, then reused.
     */
    public Gson gson;

    public String tag = ScratchResourceLoader.class.getSimpleName();

    /**
     * volatile plus the second null check inside the lock means two threads calling getInstance at
     * once still get a single instance.
     */
    public static volatile ScratchResourceLoader instance = null;

    public static ScratchResourceLoader getInstance() {
        if (instance == null) {
            synchronized (ScratchResourceLoader.class) {
                if (instance == null) {
                    instance = new ScratchResourceLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the absolute path of the subfolder named exactly scratchId, or null when the scratch
     * folder or that subfolder is absent.
     */
    public String findScratchDir(Context context,String scratchId){
        File dir=new File(context.getExternalFilesDir(ScratchPaths.picturesDir),"scratch");
        if(!dir.exists()){
            return null;
        }
        File[] files=dir.listFiles();
        for(File file:files){
            if(file.isDirectory()&& file.getName().equals(scratchId)){
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Matches files by name with the last four characters cut off, so "bg.png" matches baseName
     * "bg" but "bg.jpeg" gives "bg.j". The first decodable match in listFiles order is decoded and
     * returned; null if none matches.
     */
    public Bitmap loadBitmap(String baseName, String parentDir){
        File dir = new File(parentDir);
        File[] files=dir.listFiles();
        for(File file:files){
            isImageFile(file.getAbsolutePath());
            file.getName();
            if(isImageFile(file.getAbsolutePath())){
                if(file.getName().substring(0, file.getName().length()-4).equals(baseName)){
                    Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
                    return bm;
                }
            }
        }
        return null;
    }

    /**
     * Keys use the same four-character cut as loadBitmap, so "a.png" and "a.jpg" both map to "a",
     * and whichever comes later in listFiles order replaces the other.
     */
    public HashMap<String, Bitmap> loadBitmaps(String parentDir){
        HashMap<String,Bitmap> maps=new HashMap<String,Bitmap>();
        File dir = new File(parentDir);
        File[] files=dir.listFiles();
        for(File file:files){
            if(isImageFile(file.getAbsolutePath())){
                Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
                maps.put(file.getName().substring(0, file.getName().length()-4), bm);
            }
        }
        maps.toString();
        return maps;
    }

    /**
     * 判断文件是否为图片
     */
    public final boolean isImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        return options.outWidth != -1;
    }

    /**
     * Looks in the scratchId folder for the first ".json" file whose name contains "rule" and
     * parses it. It returns null when the folder or file is missing or the file is empty or
     * unreadable.
     */
    public RulesBean loadRules(Context context,String scratchId) {
        File dir=new File(context.getExternalFilesDir(ScratchPaths.picturesDir),"scratch");
        if(!dir.exists()){
            return null;
        }
        File[] files=dir.listFiles();
        for(File file:files){
            if(file.isDirectory()&& file.getName().equals(scratchId)){
                File[] scratchFiles=file.listFiles();
                for (File scratchFile:scratchFiles){
                    if(scratchFile.getAbsolutePath().endsWith(".json")&&scratchFile.getName().contains("rule")){
                        String content = readFile(scratchFile);
                        if(AppUtils.isEmpty(content)){
                            return null;
                        }
                        if (gson == null) {
                            gson = new Gson();
                        }
                        RulesBean ruleBean=null;
                        Gson gson2=gson;
                        if(gson2 instanceof Gson) {
                            // The parse goes through the instrumentation wrapper, which receives
                            // the shared Gson.
                            ruleBean= NBSGsonInstrumentation.fromJson(gson2, content, RulesBean.class);
                        } else{
                            ruleBean= RulesBean.class.cast(gson2.fromJson(content, RulesBean.class));
                        }
                        return ruleBean;
                    }
                }
                // Once the matching folder is found the search stops, so null here means it has no
                // rule file.
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the text of the first ".json" file in parentDir whose name contains "template", or
     * null when none exists or its content is empty.
     */
    public String loadTemplate(String parentDir) {
        File dir = new File(parentDir);
        File[] files=dir.listFiles();
        for(File file:files){
            if(file.getAbsolutePath().endsWith(".json")&&file.getName().contains("template")){
                String content = readFile(file);
                if(AppUtils.isEmpty(content)){
                    return null;
                }
                return content;
            }
        }
        return null;
    }

    //读取一个文件内容
    public final String readFile(File file){
        // Sizes the buffer from available() and fills it with a single read, then decodes it as
        // UTF-8; on any IOException null is returned.
        FileInputStream fin;
        String content = null;
        try {
            fin = new FileInputStream(file);
            int length = fin.available();
            byte [] buffer = new byte[length];
            fin.read(buffer);
            content= new String(buffer, "UTF-8");
            fin.close();
            return content;
        } catch(FileNotFoundException e){
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }
}
