package com.sybetro.AdManager;

import java.util.Random;

/**
 * Keeps a float in memory only mixed with a key, so the stored time can't be found or changed
 * by searching memory for its value; GetFloat gives back exactly what SetFloat was given.
 */
public class DataEncrypt {
	int m_iKey;
	int m_iValue;
	
	public DataEncrypt(AdManager pManager) {
		m_iKey = new Random().nextInt();
		SetFloat(0.0f);
	}
	
	public void SetFloat(float fValue) {
		// Raw bits are used, not floatToIntBits, so even a NaN's exact bits come back.
		m_iValue = Float.floatToRawIntBits(fValue) ^ m_iKey;
	}
	
	public float GetFloat() {
		return Float.intBitsToFloat(m_iValue ^ m_iKey);
	}
}
