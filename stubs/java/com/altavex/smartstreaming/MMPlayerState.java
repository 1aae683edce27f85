// Stand-in for the vendor's streaming-analytics SDK class of this name (no registry serves it); written from its callers in the tree.
package com.altavex.smartstreaming;

public enum MMPlayerState { PLAYING, PAUSED, STOPPED }
