/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: player settings. */
package com.sina.sinavideo.sdk;

public class VDVideoConfig {

    public enum eVDDecodingType {
        eVDDecodingTypeSoft, eVDDecodingTypeHardWare, eVDSystemPlayer, eVDVRSystemPlayer
    }
}
