// Stand-in for the simulation library's link to an outside application; this model links none.
package org.colos.ejs.library.external;

public interface ExternalApp {}
