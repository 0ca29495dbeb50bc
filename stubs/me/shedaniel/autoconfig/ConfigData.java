// Stands in for AutoConfig's config marker interface.
package me.shedaniel.autoconfig;

/**
 * No validatePostLoad hook here, unlike AutoConfig's.
 */
public interface ConfigData {
}
