/*
 * Shares one static screen classification that DeviceDisplayFinder writes and reads.
 */
package com.example.piershop;

public final class DeviceDisplayTypes
{
	public enum ScreenTypes
	{ 
		SmallScreen, NormalScreen, LargeScreen, ExtraLargeScreen
	}
	
	public static ScreenTypes screenType;
	
}
