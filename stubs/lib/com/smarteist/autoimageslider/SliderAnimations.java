// Stands in for com.smarteist.autoimageslider.SliderAnimations (auto image slider library, not
// served by any reachable registry): how one page gives way to the next.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
