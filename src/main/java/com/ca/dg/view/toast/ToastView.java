/*
 * Empty interface with no methods or constants, so it places no requirement on implementers.
 */
package com.ca.dg.view.toast;

public interface ToastView {
}
