package com.h5g.math.util.beans;

/**
 * One entry of a game's symbol set, with its name; its index in the set is its type on the strips.
 */
public class Symbol {

    private String name;
}
