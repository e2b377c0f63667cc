// Stands in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
// (auto image slider library, not served by any reachable registry): how the page dots move.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
