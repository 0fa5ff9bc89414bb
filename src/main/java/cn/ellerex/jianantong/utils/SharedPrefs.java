/*
 * Stores typed values in one private SharedPreferences file, auto_share_prefs, through a lazily
 * created singleton. put picks the storage type from the value's runtime class. It falls back to
 * Java serialization, Base64-encoded as a string, for any other Serializable, and getObject
 * reverses that. The getters return fixed defaults when a key is absent: an empty string, false or
 * 0.
 */
package cn.ellerex.jianantong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import cn.ellerex.jianantong.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SharedPrefs {
    public static SharedPrefs instance;
    
    private static final String PREFS_NAME = "auto_share_prefs";
	private SharedPreferences prefs = null;
    
    private SharedPrefs() {
    	prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    public static SharedPrefs getInstance() {
    	if (instance == null) {
    		instance = new SharedPrefs();
    	}
    	return instance;
    }
    
	/**
	 * Returns an empty string on any failure, which getObject later reads as null.
	 */
	private String serialize(Serializable object) {
		ObjectOutputStream objectOutputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			objectOutputStream.flush();
			// Closing before toByteArray flushes the stream's buffered block data into the byte
			// array.
			objectOutputStream.close();
			return new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			CommonUtils.closeQuietly(byteArrayOutputStream);
			CommonUtils.closeQuietly(objectOutputStream);
		}
		return "";
	}

	private Serializable deserialize(String object) {
		ObjectInputStream objectInputStream = null;
		ByteArrayInputStream byteArrayInputStream = null;
		Serializable ret = null;
		// Null or empty input, or any decode or class error, yields null.
		if (!TextUtils.isEmpty(object)) {
			try {
				byteArrayInputStream = new ByteArrayInputStream(Base64.decode(object.getBytes(), Base64.DEFAULT));
				objectInputStream = new ObjectInputStream(byteArrayInputStream);
				ret = (Serializable) objectInputStream.readObject();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				CommonUtils.closeQuietly(byteArrayInputStream);
				CommonUtils.closeQuietly(objectInputStream);
			}
		}
		return ret;
	}
	
	public SharedPrefs put(String key, Object object) {
		SharedPreferences.Editor editor = prefs.edit();
		// Order matters: String and the boxed primitives are all Serializable, so they must be
		// tested before the generic branch. Double, Short and other Serializable values are stored
		// as serialized strings. Null matches no branch and throws IllegalArgumentException.
		if (object instanceof String) {
			editor.putString(key, String.valueOf(object));
		} else if (object instanceof Boolean) {
			boolean value = Boolean.parseBoolean("" + object);
			editor.putBoolean(key, value);
		} else if (object instanceof Float) {
			float value = Float.parseFloat("" + object);
			editor.putFloat(key, value);
		} else if (object instanceof Long) {
			long value = Long.parseLong("" + object);
			editor.putLong(key, value);
		} else if (object instanceof Integer) {
			int value = Integer.parseInt("" + object);
			editor.putInt(key, value);
		} else if (object instanceof Serializable) {
			editor.putString(key, serialize((Serializable) object));
		} else {
			throw new IllegalArgumentException("not support the Type:" + object);
		}
		// commit writes synchronously and its boolean result is ignored. Returning this allows
		// chained puts.
		editor.commit();
		return this;
	}
    
    public String getString(String key) {
        return prefs.getString(key, "");
    }
	
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
	
    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }
	
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
    
    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }
	
    /**
     * Reads the string that put stored for a Serializable value; an absent key gives null.
     */
    public Serializable getObject(String key) {
        return deserialize(getString(key));
    }
}
