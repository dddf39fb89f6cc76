// Stand-in for the simulation library's video capture helper, which this program never calls.
package org.colos.ejs.library.utils;

public class VideoUtilClass {}
