package com.didichuxing.updatelib;

public final class R {
}
