package com.ralsanex.platform.augmentedreality;

import com.ralsanex.platform.secondhandhouse.bean.Community;

/**
 * A community shown over the camera picture (AugmentedReality, BuildView): the community itself, which
 * its label hands to CommunityDetail as "community", with how far it is (metres) and its bearing
 * (degrees) from where the user stands.
 */
public class Poi extends Community {
	private static final long serialVersionUID = 1L;

	/** metres from the user */
	public double distance;
	/** bearing from the user, degrees */
	public double angle;
}
