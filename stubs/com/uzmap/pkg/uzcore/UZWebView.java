// Stand-in for the host app engine's page view, which this module is loaded into; the engine itself
// can't be had, so this plain class only lets a module be built on a page.
package com.uzmap.pkg.uzcore;

public class UZWebView {
}
