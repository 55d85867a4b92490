package com.rennotia.fixpatch;

/**
 * Referenced only from never-run branches, so that classes of the app are not pre-verified
 * against their own dex and a hot-fix patch can replace them.
 */
public class AntilazyLoad {
}
