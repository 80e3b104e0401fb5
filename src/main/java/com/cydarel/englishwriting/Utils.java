/*
 * Reads assets stored as triple-DES ciphertext and returns their plain bytes, and can write such
 * ciphertext for a local file as filePath.dat. encrypt and decrypt derive the same key and IV the
 * same way, so output of prepareDataFiles decrypts with readAllRawFile.
 */
package com.cydarel.englishwriting;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Utils
{
	public static final String DATA_ENCODE = "utf-8";

	/**
	 * Reads the whole asset in chunks of up to 65535 bytes, then decrypts it. If decryption
	 * throws, the raw undecrypted bytes are returned; if opening or reading throws, null is
	 * returned.
	 */
	public static byte[] readAllRawFile(Context context, String assetName)
	{
		byte[] byteContentData = null;

		InputStream inputStream = null;

		try
		{
			inputStream = context.getResources().getAssets().open(assetName);

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] data = new byte[65535];
			int nRead;

			while ((nRead = inputStream.read(data)) != -1)
			{
				buffer.write(data, 0, nRead);
			}

			buffer.flush();
			byteContentData = buffer.toByteArray();

			return decrypt(byteContentData);

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (inputStream != null) try { inputStream.close(); } catch (Exception e) { }
		}

		return byteContentData;
	}

	public static byte[] readAllFile(String filePath)
	{
		byte[] byteContentData = null;

		try
		{
			RandomAccessFile file = new RandomAccessFile(filePath, "r");

			byteContentData = new byte[(int)file.length()];

			file.readFully(byteContentData);
			file.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return byteContentData;
	}

	public static void prepareDataFiles(String filePath)
	{
		byte[] byteContentData = readAllFile(filePath);
		byte[] encryptedData = null;
		try
		{
			encryptedData = encrypt(byteContentData);
			// Output goes beside the input with .dat appended; setLength(0) truncates an existing
			// file so no old bytes remain past the new end.
			RandomAccessFile file = new RandomAccessFile(filePath + ".dat", "rw");
			file.setLength(0);
			file.write(encryptedData);
			file.close();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	private static byte[] encrypt(byte[] raw) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("md5");
		// MD5 gives 16 bytes; copyOf pads them to 24 with zeros, and the loop copies bytes 0..7
		// into 16..23, so the 24-byte DESede key is laid out K1 K2 K1.
		byte[] digestOfPasword = md.digest(getKey());
		byte[] keyBytes = Arrays.copyOf(digestOfPasword, 24);
		for (int j = 0, k = 16; j < 8;) {
			keyBytes[k++] = keyBytes[j++];
		}

		SecretKey key = new SecretKeySpec(keyBytes, "DESede");
		IvParameterSpec iv = new IvParameterSpec(new byte[8]);
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		byte[] encrypted = cipher.doFinal(raw);
		return encrypted;
	}

	private static byte[] decrypt(byte[] encrypted) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("md5");
		byte[] digestOfPasword = md.digest(getKey());
		byte[] keyBytes = Arrays.copyOf(digestOfPasword, 24);
		for (int j = 0, k = 16; j < 8;) {
			keyBytes[k++] = keyBytes[j++];
		}

		SecretKey key = new SecretKeySpec(keyBytes, "DESede");
		IvParameterSpec iv = new IvParameterSpec(new byte[8]);
		Cipher decipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		decipher.init(Cipher.DECRYPT_MODE, key, iv);

		byte[] plainText = decipher.doFinal(encrypted);
		return plainText;
	}
	private static String getKeyS()
	{
		// The key material is this class's fully qualified name, so renaming or moving Utils
		// changes the key and existing encrypted assets no longer decrypt.
		return Utils.class.getName();
	}

	private static byte[] getKey()
	{
		return getKeyS().getBytes();
	}
}
