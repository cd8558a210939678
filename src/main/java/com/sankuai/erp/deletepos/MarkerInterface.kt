/*
 * Marker type with no members; MainActivity implements it.
 */
package com.sankuai.erp.deletepos

interface MarkerInterface
