package com.galdelor.module.pay.dto;

import com.xd.framework.common.BaseRoleDTO;
import com.xd.sdk.pay.SDKPayParams;

/**
 * A signed order: the account's token, the product, the money and the game's order, with the role.
 */
public class PayDTO extends BaseRoleDTO {
    /**
     * Field names are the JSON keys; money is sent as the int the params give, with no conversion.
     */
    private String token;
    private String product_id;
    private String product_name;
    private int money;
    private String cp_order_id;
    private String cp_expand;

    public static PayDTO create(SDKPayParams params, String token) {
        // Role fields are not set here; callers add the uid and role with setUid and update.
        PayDTO payDTO = new PayDTO();
        payDTO.token = token;
        payDTO.product_id = params.getProductId();
        payDTO.product_name = params.getProductName();
        payDTO.money = params.getMoney();
        payDTO.cp_order_id = params.getCpOrderId();
        payDTO.cp_expand = params.getCpExpand();
        return payDTO;
    }
}
