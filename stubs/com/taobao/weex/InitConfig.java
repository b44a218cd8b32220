/*
 * Stand-in for the Weex SDK's InitConfig: holds the image adapter given at engine start.
 */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {

    private final IWXImgLoaderAdapter mImgAdapter;

    private InitConfig(IWXImgLoaderAdapter imgAdapter) {
        mImgAdapter = imgAdapter;
    }

    public static class Builder {

        private IWXImgLoaderAdapter mImgAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            mImgAdapter = imgAdapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(mImgAdapter);
        }
    }
}
