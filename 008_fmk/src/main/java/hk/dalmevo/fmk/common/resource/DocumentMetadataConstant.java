/*
 * An interface that declares no constants or other members.
 */
package hk.dalmevo.fmk.common.resource;

public interface DocumentMetadataConstant {

}
