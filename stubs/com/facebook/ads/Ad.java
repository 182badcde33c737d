// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no ad".
package com.facebook.ads;

public interface Ad {
}
