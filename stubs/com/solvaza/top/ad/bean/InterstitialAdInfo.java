// Stand-in for the OW ad SDK: the material of an interstitial.
package com.solvaza.top.ad.bean;

public class InterstitialAdInfo {
}
