package com.taltator.rbpm.normal;

public final class R {
}
