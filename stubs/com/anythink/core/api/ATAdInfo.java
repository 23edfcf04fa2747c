package com.anythink.core.api;

/** Stand-in for TopOn's shown-ad information (see ATSDK); the project reads none of it. */
public class ATAdInfo {
}
