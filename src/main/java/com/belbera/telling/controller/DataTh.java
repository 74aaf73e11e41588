/*
 * Runs a polling loop on a background thread, started once through the shared instance's init. The
 * loop reads the stored uuid, defaulting to "1", and calls process until stop is set. process
 * retries update while it reports no data, sleeping one second between tries, then stops the loop.
 * saveFile writes data to userInfo/info.txt under the app's data directory and records the save
 * time under "lasttime".
 */
package com.belbera.telling.controller;

import android.content.Context;

import com.belbera.telling.utils.FileUtil;
import com.belbera.telling.utils.Preferences;

import java.io.File;
import java.io.IOException;

public class DataTh implements Runnable{
    private boolean isInit;
    private Context context;
    private boolean stop;
    private Thread thread;
    private static DataTh instance=new DataTh();
    public static DataTh getOne(){
        return instance;
    }
    public void init(Context context){
        this.context=context;
        // isInit stops repeated init calls from starting a second thread, but each call still
        // replaces the stored context.
        if(!isInit){
            thread = new Thread(this);
            thread.start();
            isInit=true;
        }
    }
    @Override
    public void run() {
        // Any exception, InterruptedException from the sleep included, ends the loop and is
        // swallowed, so the thread exits silently.
        try{
            String uuid=Preferences.get().getString("uuid","1");
            while(!stop){
                process(uuid);

            }
        }catch (Exception e){}
    }
    // The remote fetch is not performed; this always reports no data.
    private int update(String uuid){
        String url="http://203.0.113.10:7096/move/plan/select?uuid="+uuid;
        return -1;
    }
    private void saveFile(String data){
        String sysDicPath = "/data/data/" + context.getPackageName() + File.separator + "/userInfo";
        File dic = new File(sysDicPath);
        if (!dic.exists()) {
            dic.mkdirs();
        }

        File file = new File(sysDicPath + "/info.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // "lasttime" is updated only when the write succeeds.
        if(FileUtil.saveFile(file,data.getBytes()))
        Preferences.get().putLong("lasttime",System.currentTimeMillis());
    }

    private int count=0;
    /**
     * update returns -1, so count goes 0 to 1, 1 to 2 and 2 to 3 with a one-second sleep each
     * time; on the fourth call count is 3, the inner check fails, and stop ends the loop after
     * about three seconds.
     */
    private void process(String uuid) throws InterruptedException {
        int size=update(uuid);
        if(size<=0){
            if(count<=2){
                count++;
                Thread.sleep(1000);
                return;
            }
        }
        stop=true;

    }
}
