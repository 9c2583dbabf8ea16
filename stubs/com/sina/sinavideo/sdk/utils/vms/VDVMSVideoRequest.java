/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the VMS (video address service) request of on-demand videos. */
package com.sina.sinavideo.sdk.utils.vms;

public class VDVMSVideoRequest {
}
