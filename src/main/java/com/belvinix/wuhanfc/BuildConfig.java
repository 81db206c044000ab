package com.belvinix.wuhanfc;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
