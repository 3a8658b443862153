// Stand-in for Xiaomi's game-center SDK, which no registry serves: the signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
