/*
 * Declares one method that implementations use to expose string-keyed JOML Vector3f values.
 */
package com.galsato.snakes;

import java.util.Map;

import org.joml.Vector3f;

public interface LerpingModel {

    public Map<String, Vector3f> m_142115_();

}
