/*
 * File helpers: delete a file, write bytes or text, read a whole file, compute MD5 hex digests for
 * one file or a directory tree, and apply a reversible byte transform. The transform XORs each
 * UTF-8 byte with INIT_PAD_INT and wraps the result in Base64; encodeStr and jsonXOR apply it, and
 * decodeStr undoes it, because XOR with the same value twice gives back the original byte.
 * Failures show up as false or null return values rather than as exceptions.
 */
package com.belbera.telling.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FileUtil {
    
    /**
     * Each byte is XORed with this value by the encoding methods and XORed again when decoding.
     */
    public static final int INIT_PAD_INT = 102;

    public static boolean delFiles(String path){
    	boolean b = false;
    	try{
    		File file = new File(path);
    		// Returns File.delete's own result: false when nothing was deleted, and also false if
    		// an exception is thrown.
    		b=file.delete();
    	}catch(Exception e){
    		return false;
    	}
        return b;
    }
    public static boolean saveFile(File file, byte[] buff) {
        // Never overwrites: an existing file makes this return false before anything is written.
        if (file.exists())
            return false;
    	OutputStream os = null;
        try {
        	os = new FileOutputStream(file);
            os.write(buff);
            os.flush();
        } catch (Exception e) {
            return false;
        }finally{
        	if(os!=null){
	        	try {
					os.close();
				} catch (Exception e) {
				}
        	}
        }
        return true;
    }
 
    public static boolean writeFile(File file, String buff){
    	FileOutputStream ous = null;
    	try{
    		// Unlike saveFile, this replaces any existing content. The text is turned into bytes
    		// with the platform's default charset.
    		ous = new FileOutputStream(file);
    		ous.write(buff.getBytes());
    		ous.flush();
    		ous.close();
    	}catch(IOException e){
    		e.printStackTrace();
    		// Only an IOException gives false; other exceptions are not caught here.
    		return false;
    	}finally{
    		if(ous!=null){
    			try {
					ous.close();
				} catch (Exception e) {
				}
    		}
    	}
    	return true;
    }
    
    public static byte[] readFile(File file) {
        ByteArrayOutputStream ous = new ByteArrayOutputStream();
        InputStream ios = null;
        try {
            // Reads 512 bytes at a time. When a read fills less than the buffer, only that many
            // bytes are copied.
            byte[] buffer = new byte[512];
            ios = new FileInputStream(file);
            int len = ios.read(buffer);
            while (len > 0) {
                if (len < 512)
                    ous.write(buffer, 0, len);
                else
                    ous.write(buffer);
                len = ios.read(buffer);
            }
        } catch (Exception e) {
            // Any read error makes the method return null rather than a partial result. An empty
            // file returns an empty array.
            ous = null;
        }
        if(null!=ios){
        	try {
        		ios.close();
			} catch (Exception e) {
			}
        }
        return ous == null ? null : ous.toByteArray();
    }
    
    /**
     * 获取文件的MD5编码
     * @param f 文件
     */
    public static String getFileMD5(final File f){
    	// Directories and missing paths return null without opening anything.
    	if(!f.isFile()){
    		return null;
    	}
		final byte[] buffer = new byte[1024];
		int len;
		MessageDigest digest;
		try{
			digest = MessageDigest.getInstance("MD5");
			try (FileInputStream is = new FileInputStream(f)) {
				while((len = is.read(buffer, 0, 1024))!= -1){
					digest.update(buffer, 0, len);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		// The signum of 1 makes the digest a positive number, and %032x pads it to 32 hex digits,
		// so leading zero bytes are kept.
		BigInteger bigInt =new BigInteger(1, digest.digest());
		return String.format("%032x", bigInt);
	}
    /**
     * 获取文件夹的MD5编码
     * @param f 文件夹
     */
    public static Map<String , String> getDirMD5(File f,boolean listChild){
    	// Returns null for a non-directory, and an empty map when the listing itself fails.
    	if(!f.isDirectory())
    		return null;
    	Map<String , String> map = new HashMap<String,String>();
    	String md5;
    	File []files=f.listFiles();
    	if (files == null)
    		return map;
    	for(int i=0;i<files.length;i++){
    		File file=files[i];
    		// Subdirectories are searched only when listChild is true. Otherwise they go to
    		// getFileMD5, which returns null for them, so they are left out.
    		if(file.isDirectory()&&listChild){
    			map.putAll(getDirMD5(file, listChild));
    		}else{
    			md5=getFileMD5(file);
    			if(md5!=null){
    				// Keys are full file paths, so files with the same name in different folders
    				// do not overwrite each other.
    				map.put(file.getPath(), md5);
    			}
    		}
    	}
		return map;
	}
    
    public static String getFilesMD5(File f) {
		if (!f.isFile()) {
			return null;
		}
		MessageDigest digest;
		int len;
		byte[] buffer = new byte[1024];
		try {
			digest = MessageDigest.getInstance("MD5");
			try (InputStream in = new FileInputStream(f)) {
				while ((len = in.read(buffer, 0, 1024)) != -1) {
					digest.update(buffer, 0, len);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Same digest as getFileMD5, but converted through bytesToHexString.
		return bytesToHexString(digest.digest());
	}  
    
    /** 
     * 字节数组转换为16进制字符串 
     */  
    public static String bytesToHexString(byte[] src) {  
        StringBuilder stringBuilder = new StringBuilder("");   
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {   
            return null;   
        }   
        for (int i = 0; i < src.length; i++) {   
            // The mask turns a signed byte into 0 to 255; for example -1 becomes 255, which is
            // written as "ff".
            int v = src[i] & 0xFF;   
            String hv = Integer.toHexString(v);   
            // Values below 16 produce one hex digit, so a 0 is added in front; 10 gives "a", which
            // becomes "0a".
            if (hv.length() < 2) {   
                stringBuilder.append(0);   
            }   
            stringBuilder.append(hv);   
        }   
        return stringBuilder.toString();   
    }  
    
    public static String jsonXOR(JSONObject json){
    	try {
    		String jsonstr = json.toString();
    		byte[] mBtye = jsonstr.getBytes("utf-8");
    		for(int i = 0; i < mBtye.length; i ++){
    			mBtye[i] = (byte) (mBtye[i] ^ INIT_PAD_INT);
    		}
    		// Base64.DEFAULT inserts line breaks in long output, and decodeStr accepts them when
    		// decoding.
    		String res = Base64.encodeToString(mBtye, Base64.DEFAULT);
			return res;
		} catch (Exception e) {
			return null;
		}
    }
    
    public static String decodeStr(String s){
    	try {
			// Reverses encodeStr and jsonXOR: Base64-decode, XOR each byte again, then read the
			// bytes as UTF-8. Input that fails to decode returns null.
			byte[] sByte = Base64.decode(s.getBytes(), Base64.DEFAULT);
			for(int i = 0; i < sByte.length; i ++){
				sByte[i] = (byte) (sByte[i] ^ INIT_PAD_INT);
			}
	    	String res = new String(sByte,"UTF-8");
	    	return res;
		} catch (Exception e) {
			return null;
		}
    }
    
    public static String encodeStr(String s){
    	try {
			byte[] mByte = s.getBytes("utf-8");
	    	for(int i = 0; i < mByte.length; i ++){
	    		mByte[i] = (byte) (mByte[i] ^ INIT_PAD_INT);
	    	}
	    	String res = Base64.encodeToString(mByte, Base64.DEFAULT);
			return res;
		} catch (Exception e) {
			return null;
		}
    }
}
