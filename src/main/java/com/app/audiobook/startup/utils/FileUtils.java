/*
 * Checks whether external storage can take downloads, resolves cache and download paths, and turns
 * protected audio files into playable copies. decryptDRMFile gets an integer key by passing a hex
 * value from PrivateKey through decrypt. It then streams the source file in 512 KB blocks and
 * transforms each byte into the output file. One lazily created PrivateKey is shared by decrypt
 * and decryptDRMFile. Random file names and folder size totals complete the helpers.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.app.audiobook.startup.R;
import com.audien.playersdk.PrivateKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FileUtils {

	private static PrivateKey mPrivateKey = null;
	private static final String INTERNAL_APPDATA = "/appdata";

	/**
	 * True only when external storage is mounted and the parent of the external cache folder can
	 * be both read and written.
	 */
	public static boolean isCanDownloadable(Context context) {
		String storageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(storageState) && isAccessCacheFolder(context)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 외부 캐시 디렉토리에 접근 가능 여부
	 */
	public static boolean isAccessCacheFolder(Context context) {
		// Checks the parent of the cache folder, not the cache folder itself.
		File dir = getCacheDir(context).getParentFile();
		return (dir.canRead() && dir.canWrite());
	}

	/**
	 * 외부 캐시 디렉토리 리턴
	 */
	public static File getCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		// Falls back to a fixed path when the system returns null or a folder that doesn't exist;
		// the fallback folder is not created here.
		if (dir == null || dir.exists() == false) {
			dir = new File("/storage/emulated/0/Android/data/com.app.audiobook.startup/cache");
		}
		return dir;
	}



	/**
	 * 내부 캐시 디렉토리 리턴
	 */
	public static File getInternalCacheDir(Context context) {
		try{
			// A subfolder of the internal cache, created on demand; any exception returns null, so
			// callers must handle a null result.
			File dir = new File(context.getCacheDir().getAbsolutePath() + INTERNAL_APPDATA);
            if (!dir.exists()){
                dir.mkdir();
            }
            return dir;
        }catch (Exception e){
			return null;
		}
	}

	/**
	 * Deletes each entry directly inside the internal appdata folder, then the folder itself. It
	 * returns true whenever the folder existed, whether or not the deletes succeeded.
	 */
	public static boolean deleteCacheFiles(Context context) {
        String path = context.getCacheDir().getAbsolutePath() + INTERNAL_APPDATA;
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
            file.delete();
            return true;
        }
        return false;
	}

	public static boolean deleteFile(String path){
		boolean result = false;
		File file = new File(path);
		if(file.exists()){
			result = file.delete();
		}
		return result;
	}
	
	/**
	 * 임시 파일 명 생성하여 리턴
	 */
	public static String getRandomFileName(int length) {
		// Each character is picked at random from one of three kinds: a lowercase letter (97 is
		// 'a'), an uppercase letter (65 is 'A'), or a digit. A length of 0 or less gives an empty
		// string.
		StringBuffer buffer = new StringBuffer();
		Random random = new Random();

		int i = 0;
		while (i < length) {
			
			int rndNum = random.nextInt(3);
			
			switch (rndNum) {
			case 0:
				buffer.append((char) ((int) (random.nextInt(26)) + 97));
				break;
			case 1:
				buffer.append((char) ((int) (random.nextInt(26)) + 65));
				break;
			case 2:
				buffer.append(random.nextInt(10));
				break;
			}
			i++;
		}
		return buffer.toString();
	}
	
	/**
	 * Reads two hex digits per byte: "0aff" gives 0x0a and (byte)0xff, which is -1. With odd
	 * length the last digit is dropped, because length / 2 rounds down. Null or empty input
	 * returns null, and a non-hex pair throws NumberFormatException.
	 */
	public static byte[] hexToByteArray(String hexStr) {
		byte[] bytes = null;
		if (hexStr == null || hexStr.length() == 0) {
			return null;
		}
		bytes = new byte[hexStr.length() / 2];
		String subStr = null;
		for (int i = 0; i < bytes.length; i++) {
			subStr = hexStr.substring(i * 2, i * 2 + 2);
			bytes[i] = (byte) Integer.parseInt(subStr, 16);
		}

		return bytes;
	}
	
	/**
	 * Builds the key from PrivateKey's Base64 secret, with algorithm names also from PrivateKey.
	 * It decrypts the hex-decoded input and turns the bytes into a String with the default
	 * charset; every failure is thrown to the caller.
	 */
	public static String decrypt(String pSrc) throws Exception {
		
		if(mPrivateKey == null) mPrivateKey = new PrivateKey();
	     
		SecretKeySpec skeySpec = new SecretKeySpec(Base64.decode(mPrivateKey.getSecretKey(), 0), mPrivateKey.getAlgorithmShort());
		Cipher cipher = Cipher.getInstance(mPrivateKey.getAlgorithmType());
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] original = cipher.doFinal(FileUtils.hexToByteArray(pSrc));
		return new String(original);
	}
	
	public static boolean decryptDRMFile(String dataPath, String loadPath) {
		
		if(mPrivateKey == null) mPrivateKey = new PrivateKey();
		
		boolean result = true;
		File audioFile = new File(dataPath);
		File decryptedFile = new File(loadPath);
		if (!audioFile.exists()) {
			return false;
		}
		// A failure to create the output file is only logged; opening the output stream below then
		// fails and returns false.
		if (!decryptedFile.exists()) {
			try {
				decryptedFile.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		FileInputStream inputStream = null;
    	FileOutputStream outputStream = null;
    	byte[] buffer = null;
    	// 1024 * 512 = 524288 bytes read per pass.
    	int bufSize = 1024 * 512;
    	try {
    		inputStream = new FileInputStream(audioFile);
    		outputStream = new FileOutputStream(decryptedFile);
    		buffer = new byte[bufSize];
    	}
    	catch (FileNotFoundException fe)
    	{
    		fe.printStackTrace();
    		return false;
    	}
    	try {
    		int len = 0;

    		// Any exception from decrypt or parseInt is caught below and returns false. Only the
    		// key's low 8 bits affect the output, because each XOR result is cast back to byte.
    		int key = Integer.parseInt(decrypt(mPrivateKey.getDRMEncryptKey()));
    		while ((len = inputStream.read(buffer, 0, bufSize)) != -1) {
    			for(int i=0; i < len; i++) {
        			// Each byte becomes ~(b ^ key). Example with a key low byte of 0x0F: 0x12
        			// becomes 0x1D, then 0xE2. Running the same step again restores 0x12, because
        			// XOR and NOT both undo themselves.
        			buffer[i] = (byte) (buffer[i] ^ key);
        			buffer[i] = (byte) (~buffer[i]);	
    			}   			
    			
    			outputStream.write(buffer, 0, len);
    			outputStream.flush();
    			}
    	} 
    	catch (IOException ioe) 
    	{
    		// After a failure partway through, the partly written output file stays on disk and
    		// false is returned.
    		result = false;
    		ioe.printStackTrace();
    	}    	
    	catch (Exception e) 
    	{
    		result = false;
    		e.printStackTrace();
    	}  
    	finally{
    		// The two streams are closed in separate try blocks, so an error closing the input
    		// doesn't stop the output from closing.
    		try {
    			inputStream.close();	
    			} catch (IOException e) {
    			e.printStackTrace();
    			}
    		try {
    			outputStream.close();
    			} catch (IOException e) {
    			e.printStackTrace();
    			}
    	}
    	return result;
				
	}

	/**
	 * download file path정보를 리턴한다.
	 * 
	 * @param context
	 * @param productCode
	 * @return
	 */
	public static String getDownloadImageFilePath(Context context, int productCode) {
		// The file name comes from a string resource formatted with the product code and is
		// appended to the download folder path.
		String format = context.getString(R.string.format_file_name_jpg);
		String storageDir = AudienDownloadManager.getDirectoryPath();
		String filename = String.format(format, productCode);
		File file = new File(storageDir + filename);
		return file.getAbsolutePath();
	}

	/**
	 * download file path정보를 리턴한다.
	 * 
	 * @param context
	 * @param formatId
	 * @param args
	 * @return
	 */
	public static String getDownloadFilePath(Context context, int formatId, Object... args) {
		// General form of getDownloadImageFilePath: any format resource id and any format
		// arguments.
		String format = context.getString(formatId);
		String storageDir = AudienDownloadManager.getDirectoryPath();
		String filename = String.format(format, args);
		File file = new File(storageDir + filename);
		return file.getAbsolutePath();
	}

	public static long getFileTotalSize( Context context ){
		// Measures a fixed external folder path rather than the folder from AudienDownloadManager.
		File pathFile2= new File( "/storage/emulated/0/Android/data/com.app.audiobook.startup/audien"  );
		return folderSize( pathFile2 );
	}

	/**
	 * Same recursive total as FileManager.folderSize: a missing folder, an empty folder, or a
	 * plain file gives 0.
	 */
	public static long folderSize( File fPath ) {
		if (!fPath.exists()) return 0;
		if( fPath.listFiles() == null || fPath.listFiles().length == 0 ) return 0;

		long size = 0;
		for (File file : fPath.listFiles()) {
			if (file.isFile())
				size += file.length();
			else
				size += folderSize(file);
		}
		return size;
	}
}
